/*
 * Builds the filter screen for interest-teacher small-class searches. It shows one group of
 * subject buttons drawn from the local teacher tree for schoolName, and writes the chosen subject
 * into a classroom DTO along with the region. The DTO and the buttons are rebuilt on first view
 * and every time the fragment is shown again. The confirm click sends the DTO to the small-class
 * result screen.
 */
package com.cytedex.teacheronline.fragment.teachersearch;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cytedex.rest.domain.dto.ClassRoomFindDto;
import com.cytedex.rest.domain.vo.TeacherTreeVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.activity.SearchSmallClassListResultActivity_;
import com.cytedex.teacheronline.model.RaidoButtonUi;
import com.cytedex.teacheronline.sqllite.TeacherTreeDb;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.util.StringUtils;
import com.cytedex.teacheronline.widget.MyRadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 兴趣老师筛选 fragment
 *
 */
@EFragment(R.layout.fragment_otherteacher)
public class OtherTeacherFragment extends Fragment {


    /**
     * 老师参数传递 dto类
     */
    private ClassRoomFindDto classRoomFindDto;
    /**
     * Set by the caller but not read by any code in this class.
     */
    @FragmentArg
    public String type;
    /**
     * Used both to list the subjects under this tree entry and, on each tap, to find that entry's
     * id.
     */
    @FragmentArg
    public String schoolName;//兴趣老师名称
    private TeacherTreeDb teacherTreeDb;
    @ViewById(R.id.subjectRadioGroup)
    public MyRadioGroup subjectRadioGroup;
    @ViewById(R.id.yesRecommendTeacherTextView)
    public TextView yesRecommendTeacherTextView;


    @AfterViews
    public void initAfterView() {
        // Must exist before initViewUi, which lists subjects from it.
        teacherTreeDb = new TeacherTreeDb(getActivity());
        initViewUi();
    }

    /**
     * Each time the fragment is shown again, a new DTO is built, so earlier selections are
     * dropped, and the subject buttons are built again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            initViewUi();
            Log.i("dd", "dddddddd");
        }
    }

    /**
     * 初始化UI
     */
    public void initViewUi() {

        classRoomFindDto = new ClassRoomFindDto();
        //选择地区
        classRoomFindDto.setAreaid(SharedPreUtil.getInstance().getAreaInfo().getId());

        //兴趣老师列表显示
        subjectRadioGroup.removeAllViews();
        // The old buttons are removed just before this; without that, each reshow would append
        // another full set of rows.
        addSubjectListUi(subjectRadioGroup, getTeacherSubjectList());

    }

    /**
     * 提供不同兴趣老师 学科列表
     */
    public List<TeacherTreeVo> getTeacherSubjectList() {
        List<TeacherTreeVo> myTeacherVos = new ArrayList<>();
        TeacherTreeVo teacherTreeVo0=new TeacherTreeVo();
        teacherTreeVo0.setName("不限");
        // Placeholder at index 0 with only a name; the listener never reads its id.
        myTeacherVos.add(teacherTreeVo0);
        // Rows are added as stored, with repeated names kept; a null result leaves just the
        // placeholder.
        List<TeacherTreeVo> teacherTreeVoList = teacherTreeDb.findAllTeacherTreeVoListForSubject(schoolName);
        if (teacherTreeVoList != null) {
            for (int z = 0; z < teacherTreeVoList.size(); z++) {
                myTeacherVos.add(teacherTreeVoList.get(z));
            }
        }

        return myTeacherVos;
    }


    /**
     * 动态加载（监听）  列表用java代码实现 而不是xml实现
     */
    public void addSubjectListUi(MyRadioGroup radioGroup, final List<TeacherTreeVo> subjectList) {

        LinearLayout linear=null;
        int linNum=6;
        for(int i=0;i<subjectList.size();i++){
            // Uses the same base as the listener below: the button id minus 30000 is the index
            // into subjectList.
            RaidoButtonUi raidoButtonUi=StringUtils.getMyRadioButton(getActivity(),linear,linNum,i,30000);
            RadioButton radioButton=raidoButtonUi.getRadioButton();
            radioButton.setText(subjectList.get(i).getName());
            linear=raidoButtonUi.getLinearLayout();
            if (i == subjectList.size() - 1||(i % linNum==linNum-1)) {
                radioGroup.addView(linear);
            }
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isChecked()) {
                        buttonView.setTextColor(getResources().getColor(R.color.white));
                        int i=buttonView.getId()-30000;
                        // Index 0 clears both the parent id and the subject, so no subject filter
                        // is sent.
                        if(i==0){
                            classRoomFindDto.setId(null);
                            classRoomFindDto.setCatalog(null);
                        }else {
                            // The parent id is looked up again on each tap instead of being
                            // stored.
                            TeacherTreeVo teacherTreeVo = teacherTreeDb.findTeacherVoByName(schoolName);
                            Integer subjectParentId = teacherTreeVo.getId();
                            String subjectName = subjectList.get(i).getName();
                            classRoomFindDto.setId(subjectParentId);
                            classRoomFindDto.setCatalog(subjectName);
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
        SearchSmallClassListResultActivity_.intent(this).classRoomFindDto(classRoomFindDto).start();
    }
}
