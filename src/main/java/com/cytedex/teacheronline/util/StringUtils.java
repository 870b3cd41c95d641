/*
 * Static helpers for a teacher-booking Android app. They format text for display: distances,
 * scores, phone numbers, subjects and labels. They also rewrite article HTML, build rows of styled
 * radio buttons and keep an in-memory search history. Most methods are pure and independent. The
 * exceptions are the static price list and search list, which live for the whole process, and the
 * distance label, which reads the saved location and distance bands from local storage. The two
 * radio-button builders both size buttons through getRadioButtonWidth.
 */
package com.cytedex.teacheronline.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.letv.skin.utils.ScreenUtils;
import com.cytedex.rest.domain.vo.DistanceVo;
import com.cytedex.rest.domain.vo.PriceVo;
import com.cytedex.rest.domain.vo.TeacherTreeVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.model.RaidoButtonUi;
import com.cytedex.teacheronline.sqllite.ConfigDistanceDb;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class StringUtils {
	/**
	 * Process-wide holder, written and read only through the two accessors below; it starts out
	 * null until setPriceVos is called.
	 */
	private static List<PriceVo> priceVos;

	public static List<PriceVo> getPriceVos() {
		return priceVos;
	}

	public static void setPriceVos(List<PriceVo> priceVos) {
		StringUtils.priceVos = priceVos;
	}

	/**
	 * 将HTML中所有图片的宽度设为100%，高度自适应
	 */
	public static String getArticleHtmlContent(String content) {

		// Jsoup parses the fragment into a full document, so the returned string includes html,
		// head and body wrappers, not just the original markup.
		Document doc_Dis = Jsoup.parse(content);
		Elements ele_Img = doc_Dis.getElementsByTag("img");
		if (ele_Img.size() != 0) {
			for (Element e_Img : ele_Img) {

				e_Img.attr("width", "100%");
				e_Img.attr("height", "auto");

			}
		}

		return doc_Dis.toString();
	}

	public static String getSubStringTitle(String title, int showCharNum) {
		// A null title is returned as null; only titles longer than showCharNum are cut, so
		// "abcdef" with 3 gives "abc".
		if (title != null) {
			if (title.length() > showCharNum) {
				title = title.substring(0, showCharNum);
			}
			return title;
		}
		return title;
	}

	/*
	 * 计算两点之间距离 经纬度单位为度
	 */
	public static String getDisTeacherAdressMile(double latitude,
			double longitude, Context context) {
		// A zero coordinate is treated as "no position known", so the distance label is returned
		// without touching storage.
		if (latitude == 0 || longitude == 0) {
			return "未知距离";
		}
		float myLocationLatitude = SharedPreUtil.getInstance()
				.getMyLocationLatitude();
		float myLocationLongitude = SharedPreUtil.getInstance()
				.getMyLocationLongitude();
		LatLng pt1 = new LatLng(myLocationLatitude, myLocationLongitude);
		LatLng pt2 = new LatLng(latitude, longitude);
		// The map SDK returns metres; each comparison below divides by 1000 so the stored bands
		// are matched in kilometres.
		double distance = DistanceUtil.getDistance(pt1, pt2);
		ConfigDistanceDb distanceDb = new ConfigDistanceDb(context);
		String name;
		List<DistanceVo> distanceVos = distanceDb.findAllDistanceVoList();
		if (distanceVos != null) {
			// Bands are checked in stored order and the first half-open range [min, max) that
			// holds the distance wins; with bands 0–1 and 1–5, exactly 1.0 km picks the second.
			for (int i = 0; i < distanceVos.size(); i++) {
				int min = distanceVos.get(i).getMin();
				int max = distanceVos.get(i).getMax();
				name = distanceVos.get(i).getName();
				if (distance / 1000 >= min && distance / 1000 < max) {
					return name;
				}
			}
		}
		// Reached when no band matches or the table is null. The "#" pattern rounds to a whole
		// number, so 12,600 m becomes "13" inside the "more than N km" label.
		DecimalFormat df = new DecimalFormat("#");
		String myFloatVal = df.format(distance / 1000);

		name = "大于" + myFloatVal + "公里";
		return name;
	}

	/**
	 * 让科学计数法格式化为普通的数字
	 * 
	 * @param dou
	 * @return
	 */
	public static String format(double dou) {
		// Splits the double's string form at the exponent marker, so 1.23456E7 yields mantissa
		// "1.23456" and exponent "7".
		String[] values = ("" + dou).split("E");
		String str = "";
		DecimalFormat df1 = new DecimalFormat("#.###");
		if (values.length == 2) {
			String v = values[0];
			// Only the mantissa is rounded to three decimals and the exponent is reattached, so
			// 1.23456E7 gives "1.235E7". Values without an exponent take the else branch, where
			// 3.14159 becomes "3.142".
			double va = Double.parseDouble(df1.format(Double.parseDouble(v)));
			str = va + "E" + values[1];
		} else {
			str = "" + Double.parseDouble(df1.format(dou));
		}
		return str;

	}

	/**
	 * 获取支付方式
	 * 
	 * @param payWay
	 * @return
	 */
	public static String getPayMentMethod(int payWay) {
		// Codes 1 to 4 map to fixed payment labels, and any other value, including 0 and
		// negatives, gets the catch-all label.
		String payMethodStr = "";
		if (payWay == 1) {
			payMethodStr = "支付宝";
		} else if (payWay == 2) {
			payMethodStr = "微信";
		} else if (payWay == 3) {
			payMethodStr = "现金";
		} else if (payWay == 4) {
			payMethodStr = "余额";
		} else {
			payMethodStr = "其他";
		}

		return payMethodStr;
	}

	/**
	 * 根据RaidoButton 类型个数来获取其宽度
	 */
	public static int getRadioButtonWidth(int type, int screenWidth) {
		int radioWidth = 0;
		// Each button's share of the screen is reduced by a gap; on a 1080-pixel screen, type 4
		// gives 270 - 30 = 240. Unlisted counts fall back to the three-per-row width.
		if (type == 3) {
			radioWidth = screenWidth / 3 - 20;
		} else if (type == 4) {
			radioWidth = screenWidth / 4 - 30;
		} else if (type == 6) {
			radioWidth = screenWidth / 6 - 30;
		} else {
			radioWidth = screenWidth / 3 - 20;
		}

		return radioWidth;
	}

	/**
	 * 根据参数获得指定个数的自定义RadioButton
	 * 
	 * @param ctx
	 * @param linearLayoutSrc
	 * @param linNum
	 * @param i
	 * @param buttonId
	 * @return
	 */
	public static RaidoButtonUi getMyRadioButton(Context ctx,
			LinearLayout linearLayoutSrc, int linNum, int i, int buttonId) {
		LinearLayout linearLayout = linearLayoutSrc;

		// A new horizontal row is started for every linNum-th index; otherwise the button is
		// appended to the row passed in. The caller gets back whichever row was used and must pass
		// it in for the next index.
		if (i % linNum == 0) {
			linearLayout = new LinearLayout(ctx);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayout.setLayoutParams(layoutParams);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.LEFT);
			// The margin is set after setLayoutParams, but on the same params object, so the
			// 20-pixel top margin still applies to the row.
			layoutParams.setMargins(0, 20, 0, 0);
		}

		// 动态添加按钮
		RadioButton radioButton = new RadioButton(ctx);
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		radioButton.setLayoutParams(layoutParams1);
		// Ids are buttonId + i, so each index in one group gets a distinct id as long as the base
		// ids of different groups do not overlap.
		radioButton.setId(buttonId + i);// 一定要设置id否则无法分组
		radioButton.setTextSize(12.0f);
		radioButton.setButtonDrawable(android.R.color.transparent);
		radioButton.setBackgroundResource(R.drawable.kuang_bg_pic);
		radioButton.setChecked(false);
		radioButton.setWidth(getRadioButtonWidth(linNum,
				ScreenUtils.getWight(ctx)));
		radioButton.setGravity(Gravity.CENTER);
		layoutParams1.setMargins(25, 0, 0, 0);
		linearLayout.addView(radioButton, layoutParams1);

		// Index 0 is pre-selected and drawn in white text, so every group starts with its first
		// option checked.
		if (i == 0) {
			radioButton.setChecked(true);
			radioButton.setTextColor(ctx.getResources().getColor(R.color.white));
		}
		return new RaidoButtonUi(radioButton, linearLayout);
	}

	/**
	 * 根据参数获得指定个数的自定义RadioButton并且居中
	 * 
	 * @param ctx
	 * @param linearLayoutSrc
	 * @param linNum
	 * @param i
	 * @param buttonId
	 * @return
	 */
	public static RaidoButtonUi getMyRadioButtonCenter(Context ctx,
			LinearLayout linearLayoutSrc, int linNum, int i, int buttonId) {
		LinearLayout linearLayout = linearLayoutSrc;

		// Same row logic as getMyRadioButton, but rows are centred and spaced 50 pixels apart.
		if (i % linNum == 0) {
			linearLayout = new LinearLayout(ctx);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayout.setLayoutParams(layoutParams);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER);
			layoutParams.setMargins(0, 50, 0, 0);
		}

		// 动态添加按钮
		RadioButton radioButton = new RadioButton(ctx);
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		radioButton.setLayoutParams(layoutParams1);
		radioButton.setId(buttonId + i);// 一定要设置id否则无法分组
		radioButton.setTextSize(12.0f);
		radioButton.setButtonDrawable(android.R.color.transparent);
		radioButton.setBackgroundResource(R.drawable.kuang_bg_pic);
		radioButton.setChecked(false);
		radioButton.setWidth(getRadioButtonWidth(linNum,
				ScreenUtils.getWight(ctx)));
		radioButton.setGravity(Gravity.CENTER);
		// Only buttons after the first in a row get a left margin, which spreads the space left
		// over across the linNum - 1 gaps. For a 1080-pixel screen with 3 per row, each button is
		// 340 wide and the margin is (1080 - 20 - 1020) / 2 = 20. With linNum 1 every index starts
		// a row, so this division is never reached.
		if (i % linNum != 0) {
			layoutParams1
					.setMargins(
							(ScreenUtils.getWight(ctx)
									- 20
									- getRadioButtonWidth(linNum,
											ScreenUtils.getWight(ctx)) * linNum)
									/ (linNum - 1), 0, 0, 0);
		}
		linearLayout.addView(radioButton, layoutParams1);

		if (i == 0) {
			radioButton.setChecked(true);
			radioButton.setTextColor(ctx.getResources().getColor(R.color.white));
		}
		return new RaidoButtonUi(radioButton, linearLayout);
	}

	// -------------------我的搜索记录缓存START------------------//

	private static List<String> searchList = null;

	/**
	 * Created lazily on first use and kept for the life of the process, not persisted.
	 */
	public static List<String> getSearchHistoryList() {
		if (searchList == null) {
			searchList = new ArrayList<String>();
		}
		return searchList;
	}

	public static void addSearchName(String searchName) {
		searchList = getSearchHistoryList();
		// Duplicates are skipped, so the list keeps first-seen order with each term once.
		if (!searchList.contains(searchName)) {
			searchList.add(searchName);
		}
	}

	public static void clearSearchHistoryList() {
		if (searchList != null) {
			// Empties the existing list rather than discarding it, so references already handed
			// out see the cleared state.
			searchList.clear();
		}
	}

	/**
	 * 根据文件url 如果为空 返回空字符串 如果不为空 且是一个图片url 返回此url如果不是 返回加了图片根url的 url
	 */
	public static String getImageUrl(String imgUrl) {
		if (imgUrl == null) {
			imgUrl = "";
		} else {
			// Any URL containing "http" anywhere is left as is; others get the root prefix, so
			// "img/a.png" becomes rootUrl + "img/a.png".
			if (imgUrl.indexOf("http") == -1) {
				imgUrl = HttpUtils.rootUrl + imgUrl;
			}
		}
		return imgUrl;
	}

	/*
	 * 将Object类下面为null的数值类型全部置为0，String类型全部置为空字符串
	 */
	public static void checkIsNullObj(Object object) {
		if (object != null) {
			Class<?> objectclass = object.getClass();
			// Only fields declared on the object's own runtime class are visited; inherited fields
			// and primitive fields such as int are left unchanged.
			Field[] fields = objectclass.getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				Class<?> fieldclass = field.getType();
				if (fieldclass.equals(String.class)) {
					try {
						String value = (String) field.get(object);
						if (value == null) {
							field.set(object, "");
						}
					} catch (IllegalArgumentException e) {
						// Access errors are printed and the loop moves on, so one failing field
						// does not stop the rest from being filled.
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				} else if (fieldclass.equals(Integer.class)) {
					try {
						Integer value = (Integer) field.get(object);
						if (value == null) {
							field.set(object, 0);
						}
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}

				else if (fieldclass.equals(Long.class)) {
					try {
						Long value = (Long) field.get(object);
						if (value == null) {
							field.set(object, 0L);
						}
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				} else if (fieldclass.equals(Float.class)) {
					try {
						Float value = (Float) field.get(object);
						if (value == null) {
							field.set(object, 0.0F);
						}
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				} else if (fieldclass.equals(Double.class)) {
					try {
						Double value = (Double) field.get(object);
						if (value == null) {
							field.set(object, 0.0);
						}
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				} else if (fieldclass.equals(BigDecimal.class)) {
					try {
						BigDecimal value = (BigDecimal) field.get(object);
						if (value == null) {
							field.set(object, BigDecimal.ZERO);
						}
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

	/**
	 * @Description:获取老师年龄
	 * @param age
	 * @return
	 */
	public static String getTeacherAge(int age) {
		// Covers 0–20 and 30 only; any other age returns null.
		Map<Integer, String> map = new HashMap<>();
		map.put(0, "零");
		map.put(1, "一");
		map.put(2, "二");
		map.put(3, "三");
		map.put(4, "四");
		map.put(5, "五");
		map.put(6, "六");
		map.put(7, "七");
		map.put(8, "八");
		map.put(9, "九");
		map.put(10, "十");
		map.put(11, "十一");
		map.put(12, "十二");
		map.put(13, "十三");
		map.put(14, "十四");
		map.put(15, "十五");
		map.put(16, "十六");
		map.put(17, "十七");
		map.put(18, "十八");
		map.put(19, "十九");
		map.put(20, "二十");
		map.put(30, "三十");
		return map.get(age);
	}

	/**
	 * 
	 * @Description:获取指定小数精度的字符串
	 * @param floatVal
	 *            要格式化的Float
	 * @param digitNum
	 *            保留小数点后的显示基数 0 表示期望取整 1表示一个0 2 表示2个更多依次
	 * @return String 返回给定小数点精度后的字符串
	 */
	public static String getDecimal(Float floatVal, int digitNum) {
		String digitStr = "#";
		// Only precisions 0, 1 and 2 are recognised; anything else keeps the integer pattern. For
		// example, 3.456f with 2 gives "3.46".
		if (digitNum == 0)
			digitStr = "#";
		if (digitNum == 1)
			digitStr = "#.#";
		if (digitNum == 2)
			digitStr = "#.##";
		DecimalFormat df = new DecimalFormat(digitStr);
		return df.format(floatVal);
	}

	/**
	 * 验证手机格式
	 */
	public static boolean isMobileNum(String mobiles) {
		/*
		 * 第一位为1，第二位为3、5、7或8（15开头时第三位不能为4），共11位数字
		 */
		String telRegex = "^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$";
		Pattern p = Pattern.compile(telRegex);
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/**
	 * 
	 * @Description:将名称包含typeName的科目放到首位
	 * @param teacherTreeVos
	 * @param typeName
	 * @return
	 */
	public static List<TeacherTreeVo> getMyTeacherTreeList(
			List<TeacherTreeVo> teacherTreeVos, String typeName) {
		List<TeacherTreeVo> teacherTreeVos1 = new ArrayList<>();
		List<TeacherTreeVo> teacherTreeVos2 = new ArrayList<>();
		// This is a stable partition: names containing typeName keep their relative order ahead of
		// the rest. An empty typeName matches every name, leaving the order unchanged.
		for (int i = 0; i < teacherTreeVos.size(); i++) {
			TeacherTreeVo teacherTreeVo = teacherTreeVos.get(i);
			if (teacherTreeVo.getName().indexOf(typeName) != -1) {
				teacherTreeVos1.add(teacherTreeVo);
			} else {
				teacherTreeVos2.add(teacherTreeVo);
			}
		}
		teacherTreeVos1.addAll(teacherTreeVos2);
		return teacherTreeVos1;
	}

	/**
	 * 
	 * @Description:隐藏手机号中间四位数
	 * @param phone
	 * @return
	 */
	public static String getHiddenPhone(String phone) {
		// Strings of 9 or more characters keep the first 3 and last 4, so "13812345678" becomes
		// "138****5678"; shorter strings are returned unchanged.
		if (phone.length() > 8) {
			String phonePre = phone.substring(0, 3);
			String phoneAfter = phone.substring(phone.length() - 4,
					phone.length());
			return phonePre + "****" + phoneAfter;
		}
		return phone;
	}

	/**
	 * 
	 * @Description:根据手机分辨率将dp转换成像素
	 * @param ctx
	 * @param dipValue
	 * @return
	 */
	public static int dipToPx(Context ctx, double dipValue) {
		float scale = ctx.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel; at density
		// 1.5, 15 dp gives 22.5 + 0.5, which becomes 23.
		return (int) (dipValue * scale + 0.5f);
	}

	public static String getClassType(String classType) {
		String strClassType = "";
		if ("classroom".equals(classType))
			strClassType = "小课堂";
		else if ("teacher".equals(classType))
			strClassType = "一对一";
		else {
			// Unknown types, including null, are passed through as the label.
			strClassType = classType;
		}
		return strClassType;
	}

	/**
	 * 将教学时长缩减位3两位数 例如999+
	 * 
	 * @param teachhour
	 * @return
	 */
	public static String getTeacherHour(Integer teachhour) {
		String h = "";
		// Values above 999 collapse to "999+", so 1200 shows as "999+" and 999 shows as "999".
		if (teachhour > 999) {
			h = "999+";
		} else {
			h = teachhour + "";
		}
		return h;
	}

	/**
	 * @Description:获取老师科目
	 * @param sets
	 * @return
	 */
	public static String getTeacherSubjects(Set<String> sets, int maxShows) {
		String subjectNames = "";
		Iterator<String> iterator;
		int currentNum = 0;
		int counts = maxShows;
		// With more subjects than maxShows, joining stops once the count reaches maxShows. The
		// set's own iteration order decides which subjects appear.
		if (maxShows < sets.size()) {
			iterator = sets.iterator();
			while (iterator.hasNext()) {
				String subject = iterator.next();
				currentNum++;
				if (currentNum == 1) {
					subjectNames = subjectNames + subject;
				} else {
					subjectNames = subjectNames + "  " + subject;
				}
				if (currentNum == counts) {
					break;
				}
			}
		} else {
			for (String subject : sets) {
				currentNum++;
				if (currentNum == 1) {
					subjectNames = subjectNames + subject;
					continue;
				}
				subjectNames = subjectNames + "  " + subject;
			}
		}
		// An empty set produces the placeholder label instead of a blank string.
		if (subjectNames.equals("")) {
			subjectNames = "暂无科目";
		}
		return subjectNames;
	}

	/**
	 * @Description:获取个性签名
	 * @param autograph
	 * @return
	 */
	public static String getMyAutograph(String autograph) {
		// Keeps at most 10 characters plus an ellipsis; a null autograph is not handled here.
		if (autograph.length() > 10) {
			autograph = autograph.substring(0, 10) + "...";
		}
		return autograph;
	}

	public static float getCompScore(float score) {
		float newScore = 0.0F;
		// Any non-zero fraction snaps to the half point, so 4.2 and 4.8 both become 4.5, while 4.0
		// stays 4.0.
		float fraction = score - (int) score;
		if (fraction != 0.0) {
			newScore = (int) score + 0.5f;
		} else {
			newScore = score;
		}
		return newScore;
	}
}
