/*
 * Builds the filter screen for school-grade teacher searches and sends the chosen filters to one
 * of two result screens. On view setup it reads the region from shared preferences and the
 * matching tree entry from the local database. It then fills four radio groups from local data,
 * and a fifth group of teacher levels once a network call returns. Every button's listener writes
 * its choice into both a teacher DTO and a classroom DTO, so the two stay in step. The confirm
 * click hands one of them on, picked by the small-class checkbox.
 */
package com.cytedex.teacheronline.fragment.teachersearch;

import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cytedex.rest.api.TeacherCatalogApi;
import com.cytedex.rest.domain.dto.ClassRoomFindDto;
import com.cytedex.rest.domain.dto.TeacherFindDto;
import com.cytedex.rest.domain.page.TeacherCatalogPageVo;
import com.cytedex.rest.domain.vo.PriceVo;
import com.cytedex.rest.domain.vo.TeacherCatalogVo;
import com.cytedex.rest.domain.vo.TeacherTreeVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.activity.FindTeacherListResultActivity_;
import com.cytedex.teacheronline.activity.SearchSmallClassListResultActivity_;
import com.cytedex.teacheronline.model.RadioButtonInfo;
import com.cytedex.teacheronline.model.RaidoButtonUi;
import com.cytedex.teacheronline.sqllite.ConfigPriceDb;
import com.cytedex.teacheronline.sqllite.TeacherTreeDb;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.util.StringUtils;
import com.cytedex.teacheronline.widget.MyRadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 小学老师 初中老师 高中老师 筛选 fragment
 *
 */
@EFragment(R.layout.fragment_gradeteacher)
public class GradeTeacherFragment extends Fragment{


    /**
     * Grade key set by the caller. getSubjectList compares it with two fixed values and treats any
     * other value as the third grade. It must not be null, since equals is called on it.
     */
    @FragmentArg
    public String type; //primaryschool 小学 juniorhighschool 初中 其他 高中
    //小学 初中 高中 传進来不同的值  分别对应 老师参数传递dto类
    private TeacherFindDto teacherFindDto;
    /**
     * Name looked up in the teacher tree to get the id set on teacherFindDto; only the teacher DTO
     * receives that id.
     */
    @FragmentArg
    public String schoolName;
    /**
     * Local database helper created in initAfterViews before any list is built; every method that
     * reads the tree depends on that order.
     */
    private TeacherTreeDb teacherTreeDb;
    /**
     * Carries the same region, subject, price, identity, sex and level filters as teacherFindDto,
     * and is sent instead of it when the small-class box is checked.
     */
    private ClassRoomFindDto classRoomFindDto;
    /**
     * Gets buttons only after the level request succeeds; until then this group is empty.
     */
    @ViewById(R.id.teacherLevelRadioGroup)
    public MyRadioGroup teacherLevelRadioGroup;
    @ViewById(R.id.sexRadioGroup)
    public MyRadioGroup sexRadioGroup;
    @ViewById(R.id.addidenTityRadioGroup)
    public MyRadioGroup addidenTityRadioGroup;
    @ViewById(R.id.priceRadioGroup)
    public MyRadioGroup priceRadioGroup;
    @ViewById(R.id.subjectRadioGroup)
    public MyRadioGroup subjectRadioGroup;
    /**
     * Read only at confirm time, to choose which DTO and which result screen are used.
     */
    @ViewById(R.id.selectSmallClassCheckbox)
    public CheckBox selectSmallClassCheckbox;
    @ViewById(R.id.yesRecommendTeacherTextView)
    public TextView yesRecommendTeacherTextView;

    /**
     * Runs once the annotated views are bound, so every radio group exists before initViewUi fills
     * it.
     */
    @AfterViews
    public void initAfterViews() {
        // Must be created before initViewUi, which reads the tree database straight away.
        teacherTreeDb=new TeacherTreeDb(getActivity());
        initViewUi();
    }


    public void initViewUi() {
        // Started first so the request runs while the local lists are built, and its result
        // arrives later on the UI thread. The DTOs are created just below, but the level buttons
        // touch them only from listeners, after a tap.
        asyGetTeacherLevelList();
        TeacherTreeVo teacherTreeVo=teacherTreeDb.findTeacherVoByName(schoolName);
        teacherFindDto=new TeacherFindDto();
        classRoomFindDto=new ClassRoomFindDto();
        //选择地区
        teacherFindDto.setAreaid(SharedPreUtil.getInstance().getAreaInfo().getId());
        classRoomFindDto.setAreaid(SharedPreUtil.getInstance().getAreaInfo().getId());
        // If no tree entry matches schoolName, the id is set to 0 rather than left unset.
        teacherFindDto.setId(teacherTreeVo==null?0:teacherTreeVo.getId());
        //学科列表显示
        addSubjectListUi(subjectRadioGroup,getSubjectList());
        //老师价格列表显示
        addPriceListUi(priceRadioGroup, getPriceList());
        //老师身份列表显示
        addidenTityListUi(addidenTityRadioGroup,getAddIdenTityList());
        //老师性别列表显示
        addSexListUi(sexRadioGroup,getSexList());
    }

    /**
     * 异步拿到老师级别列表
     */
    @Background
    public void asyGetTeacherLevelList() {
        // Runs on a background thread; the reply, which may be null, is passed straight to the
        // UI-thread method, which makes all the checks.
        TeacherCatalogPageVo teacherCatalogPageVo = RpcUtils.get(TeacherCatalogApi.class).list();
        updateTeacherLevelListUi(teacherCatalogPageVo);
    }

    /**
     * 更新老师级别列表 showui
     *
     * @param catalogPageVo
     */
    @UiThread
    public void updateTeacherLevelListUi(TeacherCatalogPageVo catalogPageVo) {
        // Only a response with code 0 is shown, while the fragment is still attached. Otherwise
        // the level group stays empty and the level filter stays unset.
        if (catalogPageVo != null && catalogPageVo.getCode() == 0 && getActivity() != null) {
            List<TeacherCatalogVo> teacherCatalogVos = catalogPageVo.getList();
            // A catalog list of three levels, for example, gives four buttons, the first being the
            // unlimited choice.
            addTeacherLevelListUi(teacherLevelRadioGroup,getTeacherLevelList(teacherCatalogVos));
        }
    }


    /**
     * 得到当前学校的学科
     * @param schoolName
     * @return
     */
    public  List<RadioButtonInfo> getSchoolSubjectList(String schoolName){
        List<RadioButtonInfo> radioButtonInfos=new ArrayList<>();
        List<String> subjectNames=new ArrayList<>();
        List<TeacherTreeVo> teacherTreeVoList=teacherTreeDb.findAllTeacherTreeVoListForSubject(schoolName);

        // Keeps the first row for each name and skips later rows with the same name, so each
        // subject appears once, in database order. Entries carry only a title and an unchecked
        // flag; no id is set.
        for(int i=0;i<teacherTreeVoList.size();i++){

            String name=teacherTreeVoList.get(i).getName();

            if(!subjectNames.contains(name)){
                subjectNames.add(name);
                RadioButtonInfo radioButtonInfo=new RadioButtonInfo();
                radioButtonInfo.setTitle(name);
                radioButtonInfo.setChecked(false);
                radioButtonInfos.add(radioButtonInfo);
            }
        }
        return radioButtonInfos ;
    }

    /**
     * 提供 不同老师 学科列表
     */
    public List<RadioButtonInfo> getSubjectList() {
        List<RadioButtonInfo> subjectList=new ArrayList<>();

        // Maps the grade key to the school-level name stored in the tree table. The two known keys
        // have their own names, and every other value falls to the last branch.
        if(type.equals("primaryschool")){
            subjectList=getSchoolSubjectList("小学");
        }else if(type.equals("juniorhighschool")){
            subjectList=getSchoolSubjectList("初中");
        }else {
            subjectList=getSchoolSubjectList("高中");
        }
        return subjectList;
    }

    /**
     * 提供老师收费列表
     */
    public List<PriceVo> getPriceList() {
        ConfigPriceDb configPriceDb=new ConfigPriceDb(getActivity());
        List<PriceVo> priceVos = null;
        if (null == priceVos) {
            priceVos = new ArrayList<>();
        }
        // The list was just made empty, so this branch always runs and the prices always come from
        // the local price table.
        if (priceVos.size() == 0) {
            priceVos = configPriceDb.findAllPriceVoList();
        }
        List<PriceVo> myPrices=new ArrayList<PriceVo>();
        // Leading entry with only a name. Its min and max are never read, because the price
        // buttons show index 0 by name and clear the range when it is picked.
        PriceVo firstVo=new PriceVo();
        firstVo.setName("不限");
        myPrices.add(firstVo);
        // A null result from the table leaves just the leading entry.
        if (priceVos != null) {
            for (int z = 0; z < priceVos.size(); z++) {
                myPrices.add(priceVos.get(z));
            }
        }
        return myPrices;

    }

    /**
     * 提供不同老师级别
     */
    public List<RadioButtonInfo> getTeacherLevelList(List<TeacherCatalogVo> teacherCatalogVoList) {
        List<RadioButtonInfo> teacherLevelList=new ArrayList<>();
        // Unlimited entry at index 0 with no id. The level listener treats index 0 as clearing the
        // level filter, so this id is never read.
        RadioButtonInfo firstVo=new RadioButtonInfo();
        firstVo.setTitle("不限");
        teacherLevelList.add(firstVo);
        for(int i=0;i<teacherCatalogVoList.size();i++){
            RadioButtonInfo radioButtonVo=new RadioButtonInfo();
            radioButtonVo.setId(teacherCatalogVoList.get(i).getId());
            radioButtonVo.setTitle(teacherCatalogVoList.get(i).getName());
            teacherLevelList.add(radioButtonVo);
        }
        return teacherLevelList;
    }

    /**
     * 老师身份
     */
    public List<RadioButtonInfo> getAddIdenTityList(){
        List<RadioButtonInfo> myidenTitys=new ArrayList<RadioButtonInfo>();
        // Ids match list positions 0 to 3. Index 0 clears the identity filter and the others send
        // their id, so position and id must stay in step.
        RadioButtonInfo firstVo=new RadioButtonInfo();
        firstVo.setId(0);
        firstVo.setTitle("不限");
        RadioButtonInfo firstVo1=new RadioButtonInfo();
        firstVo1.setId(1);
        firstVo1.setTitle("在职老师");
        RadioButtonInfo firstVo2=new RadioButtonInfo();
        firstVo2.setId(2);
        firstVo2.setTitle("专职老师");
        RadioButtonInfo firstVo3=new RadioButtonInfo();
        firstVo3.setTitle("大学生");
        firstVo3.setId(3);
        myidenTitys.add(firstVo);
        myidenTitys.add(firstVo1);
        myidenTitys.add(firstVo2);
        myidenTitys.add(firstVo3);
        return myidenTitys;
    }

    public List<RadioButtonInfo> getSexList(){
        List<RadioButtonInfo> mySexs=new ArrayList<RadioButtonInfo>();

        // Position 0 has no id and clears the filter. The listener maps id 1 to one sex string and
        // every other id to the other.
        RadioButtonInfo firstVo=new RadioButtonInfo();
        firstVo.setTitle("不限");
        RadioButtonInfo firstVo1=new RadioButtonInfo();
        firstVo1.setId(1);
        firstVo1.setTitle("男老师");
        RadioButtonInfo firstVo2=new RadioButtonInfo();
        firstVo2.setId(2);
        firstVo2.setTitle("女老师");

        mySexs.add(firstVo);
        mySexs.add(firstVo1);
        mySexs.add(firstVo2);

        return mySexs;
    }

    /**
     * 加载身份
     * @param radioGroup
     * @param myidenTitys
     */
    public void addidenTityListUi(final MyRadioGroup radioGroup, final List<RadioButtonInfo> myidenTitys) {
        // Buttons are grouped into rows of linNum, and a row is attached to the group when it
        // fills or at the last item. With four identities and linNum 4, one row is added at i = 3.
        LinearLayout linear=null;
        int linNum=4;
        for(int i=0;i<myidenTitys.size();i++){
            // The listener below subtracts this same base from the button id to get back the list
            // index, so the helper is relied on to number buttons from this base. Each group in
            // this class uses a different base.
            RaidoButtonUi raidoButtonUi=StringUtils.getMyRadioButton(getActivity(),linear,linNum,i,10000);
            RadioButton radioButton=raidoButtonUi.getRadioButton();
            linear=raidoButtonUi.getLinearLayout();
            radioButton.setText(myidenTitys.get(i).getTitle());
            if (i == myidenTitys.size() - 1||(i % linNum==linNum-1)) {
                radioGroup.addView(linear);
            }
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A checked button turns white and writes the filter. A button being unchecked
                    // only goes back to the normal text color, since the newly checked button sets
                    // the new value.
                    if (buttonView.isChecked()) {
                        buttonView.setTextColor(getResources().getColor(R.color.white));
                        // For example, id 10002 gives index 2, whose identity id is 2.
                        int i=buttonView.getId()-10000;
                        if(i==0){
                            teacherFindDto.setIdentity(null);
                            classRoomFindDto.setIdentity(null);
                        }else {
                            int typeId=myidenTitys.get(i).getId();
                            teacherFindDto.setIdentity(typeId);
                            classRoomFindDto.setIdentity(typeId);
                        }
                    } else {
                        buttonView.setTextColor(getResources().getColor(R.color.arg_333333));
                    }
                }
            });
        }

    }

    /**
     * 加载性别列表
     * @param radioGroup
     * @param mySexs
     */
    public void addSexListUi(final MyRadioGroup radioGroup, final List<RadioButtonInfo> mySexs) {
        LinearLayout linear=null;
        int linNum=4;
        for(int i=0;i<mySexs.size();i++){
            RaidoButtonUi raidoButtonUi=StringUtils.getMyRadioButton(getActivity(),linear,linNum,i,20000);
            RadioButton radioButton=raidoButtonUi.getRadioButton();
            radioButton.setText(mySexs.get(i).getTitle());
            linear=raidoButtonUi.getLinearLayout();
            // With three sex entries and linNum 4, the single row is attached at i = 2, the last
            // item.
            if (i == mySexs.size() - 1||(i % linNum==linNum-1)) {
                radioGroup.addView(linear);
            }
            //根据点击事件
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isChecked()) {
                        buttonView.setTextColor(getResources().getColor(R.color.white));
                        // For example, id 20001 gives index 1 with id 1, so the first sex string
                        // is stored in both DTOs.
                        int i=buttonView.getId()-20000;
                        if(i==0){
                            teacherFindDto.setSex(null);
                            classRoomFindDto.setSex(null);

                        }else {
                            int typeId=mySexs.get(i).getId();
                            teacherFindDto.setSex(typeId==1?"男":"女");
                            classRoomFindDto.setSex(typeId==1?"男":"女");
                        }

                    } else {
                        buttonView.setTextColor(getResources().getColor(R.color.arg_333333));
                    }
                }
            });
        }

    }

    /**
     * 动态加载（监听）  列表用java代码实现 而不是xml实现
     *
     * @param radioGroup
     */
    public void addSubjectListUi(MyRadioGroup radioGroup, final List<RadioButtonInfo> subjectList) {
        LinearLayout linear=null;
        // Six subjects fit in a row; with eight subjects, rows are attached at i = 5 and i = 7.
        int linNum=6;
        for(int i=0;i<subjectList.size();i++){
            RaidoButtonUi raidoButtonUi=StringUtils.getMyRadioButton(getActivity(),linear,linNum,i,30000);
            RadioButton radioButton=raidoButtonUi.getRadioButton();
            radioButton.setText(subjectList.get(i).getTitle());
            linear=raidoButtonUi.getLinearLayout();
            if (i == subjectList.size() - 1||(i % linNum==linNum-1)) {
                radioGroup.addView(linear);
            }
            // The first subject is preset in both DTOs before any tap, so a subject filter is
            // always sent when the list is non-empty; there is no unlimited subject choice. An
            // empty list leaves catalog unset.
            if(i==0){
                teacherFindDto.setCatalog(subjectList.get(i).getTitle());
                classRoomFindDto.setCatalog(subjectList.get(i).getTitle());
            }
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isChecked()) {
                        buttonView.setTextColor(getResources().getColor(R.color.white));
                        // Unlike the other groups, index 0 here is a real subject, so every index
                        // sets the catalog by title.
                        int i=buttonView.getId()-30000;
                        String subjectName=subjectList.get(i).getTitle();
                        teacherFindDto.setCatalog(subjectName);
                        classRoomFindDto.setCatalog(subjectName);
                    } else {
                        buttonView.setTextColor(getResources().getColor(R.color.arg_333333));
                    }
                }
            });
        }
    }

    /**
     * 加载价格列表
     * @param radioGroup
     * @param myPrices
     */
    public void addPriceListUi(MyRadioGroup radioGroup, final List<PriceVo> myPrices) {
        LinearLayout linear=null;
        int linNum=4;
        for(int i=0;i<myPrices.size();i++){
            RaidoButtonUi raidoButtonUi=StringUtils.getMyRadioButton(getActivity(),linear,linNum,i,40000);
            RadioButton radioButton=raidoButtonUi.getRadioButton();
            // Index 0 shows its name, and each other price shows its range as min-max; for
            // example, min 50 and max 100 show as 50-100.
            radioButton.setText(i == 0 ? myPrices.get(i).getName() : myPrices.get(i).getMin() + "-" + myPrices.get(i).getMax());
            linear=raidoButtonUi.getLinearLayout();
            if (i == myPrices.size() - 1||(i % linNum==linNum-1)) {
                radioGroup.addView(linear);
            }
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isChecked()) {
                        buttonView.setTextColor(getResources().getColor(R.color.white));
                        // Index 0 clears both bounds in both DTOs; any other index copies that
                        // entry's min and max.
                        int i = buttonView.getId() - 40000;
                        if (i == 0) {
                            teacherFindDto.setMin(null);
                            teacherFindDto.setMax(null);
                            classRoomFindDto.setMin(null);
                            classRoomFindDto.setMax(null);
                        } else {
                            Integer min = myPrices.get(i).getMin();
                            Integer max = myPrices.get(i).getMax();
                            teacherFindDto.setMin(min);
                            teacherFindDto.setMax(max);
                            classRoomFindDto.setMin(min);
                            classRoomFindDto.setMax(max);
                        }
                    } else {
                        buttonView.setTextColor(getResources().getColor(R.color.arg_333333));
                    }
                }
            });
        }

    }

    /**
     * 加载老师级别
     *
     * @param teacherLevelList
     * @param radioGroup
     */
    public void addTeacherLevelListUi(MyRadioGroup radioGroup, final List<RadioButtonInfo> teacherLevelList) {
        LinearLayout linear=null;
        int linNum=4;

        for(int i=0;i<teacherLevelList.size();i++){

            // Level buttons are created only after the network reply, so this group is built last,
            // after the four local groups.
            RaidoButtonUi raidoButtonUi=StringUtils.getMyRadioButton(getActivity(),linear,linNum,i,50000);
            RadioButton radioButton=raidoButtonUi.getRadioButton();
            radioButton.setText(teacherLevelList.get(i).getTitle());
            linear=raidoButtonUi.getLinearLayout();

            if (i == teacherLevelList.size() - 1||(i % linNum==linNum-1)) {
                radioGroup.addView(linear);
            }
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isChecked()) {
                        buttonView.setTextColor(getResources().getColor(R.color.white));
                        // For example, id 50003 gives index 3, the third level from the reply,
                        // whose catalog id is sent as the level.
                        int i=buttonView.getId()-50000;
                        if(i==0){
                            teacherFindDto.setLevel(null);
                            classRoomFindDto.setLevel(null);
                        }else {
                            Integer levelId=teacherLevelList.get(i).getId();
                            teacherFindDto.setLevel(levelId);
                            classRoomFindDto.setLevel(levelId);
                        }
                    } else {
                        buttonView.setTextColor(getResources().getColor(R.color.arg_333333));
                    }
                }
            });
        }

    }

    @Click(R.id.yesRecommendTeacherTextView)
    public void yesRecommendTeacherClick() {
        // The classroom DTO goes to the small-class results. The teacher DTO, the only one with
        // the tree id, goes to the teacher results.
        if(selectSmallClassCheckbox.isChecked()){
            SearchSmallClassListResultActivity_.intent(this).classRoomFindDto(classRoomFindDto).start();
        }else {
            FindTeacherListResultActivity_.intent(this).teacherFindDto(teacherFindDto).start();
        }
    }
}
