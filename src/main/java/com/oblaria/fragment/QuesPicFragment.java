/*
 * Shows a question whose options are images, placed in a gallery view that reports the chosen
 * position. initFragment needs view to be set; it collects five image buttons into this class's
 * own list. It loads each filled slot's picture from the server base URL plus the option's picture
 * path, and removes unused buttons from the gallery. The gallery's selection callback supplies the
 * index passed to setAnswer. The inherited onlyOnce flag lets only the first pick move on to the
 * next question.
 */
package com.oblaria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.oblaria.bean.QuesCmquestionoptionBean;
import com.j.horizon.R;
import com.selrelio.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.view.GalleryView;

/**
 * 图片问题
 *
 */
public class QuesPicFragment extends QuesBaseFragment implements GalleryView.OnSelectionClickListener {

    /**
     * This private list hides the inherited btnList, so code in this class reads and writes this
     * list of image buttons, not the base one.
     */
    private List<ImageButton> btnList;
    private GalleryView galleryView;
    private String[] urls = {"http://img0.bdstatic.com/img/image/d2fc02c2381da7591a61b63f04957e2d1418614373.jpg",
            "http://img0.bdstatic.com/img/image/eadce0b3c6267aaf315e284d12b46ee41418614316.jpg",
            "http://img0.bdstatic.com/img/image/545c12e45b4e4909599b05b07242902f1418016471.jpg",
            "http://img0.bdstatic.com/img/image/43efdbdfc71d1d129a14c9023ed1e5ca1418016656.jpg",
            "http://img0.bdstatic.com/img/image/354007083481ed5e1d2fd223e1b856f91418017119.jpg"};


    /**
     * Initialize fragment.
     */
    @Override
    public void initFragment() {
        btnList = new ArrayList<ImageButton>();
        ImageButton select1 = (ImageButton) view.findViewById(R.id.question_pic_right1);
        ImageButton select2 = (ImageButton) view.findViewById(R.id.question_pic_right2);
        ImageButton select3 = (ImageButton) view.findViewById(R.id.question_pic_right3);
        ImageButton select4 = (ImageButton) view.findViewById(R.id.question_pic_right4);
        ImageButton select5 = (ImageButton) view.findViewById(R.id.question_pic_right5);

        btnList.add(select1);
        btnList.add(select2);
        btnList.add(select3);
        btnList.add(select4);
        btnList.add(select5);

        galleryView = (GalleryView) view.findViewById(R.id.galleryView);
        galleryView.setSelectionClickListener(this);

        int answer_size = ques.getQuestionoptionList().size();
        // With three options, slots 0 to 2 get pictures and slots 3 and 4 are removed, so the
        // gallery holds one button per option.
        for (int i = 0; i < 5; i++) {
            if (i < answer_size) {
                setAns(i);
            } else {
                setNull(i);
            }
        }
    }

    public void setAns(int i) {
        // The tag records the option index as a string; the pick itself arrives through
        // onSelectionClick.
        btnList.get(i).setTag("" + i);
        QuesCmquestionoptionBean bean = ques.getQuestionoptionList().get(i);
        String path = bean.getAnswerpicpath();
        String url = HttpConnManager.URL_BASE + path;
        ImageUtils.loadLogo(url, btnList.get(i));
    }

    public void setNull(int i) {
        // Removing the button, rather than hiding it, takes it out of the gallery entirely.
        galleryView.removeView(btnList.get(i));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = onCreateViewItem(inflater, container, savedInstanceState, R.layout.dd_question_pic);
        return view;
    }

    @Override
    protected void animate() {
        // Fades in the third button first, then the fourth, second and first at 200 ms steps, each
        // fade lasting 500 ms.
        btnList.get(2).animate().alpha(1.0f).setDuration(500);
        btnList.get(3).animate().alpha(1.0f).setDuration(500).setStartDelay(200);
        btnList.get(1).animate().alpha(1.0f).setDuration(500).setStartDelay(400);
        btnList.get(0).animate().alpha(1.0f).setDuration(500).setStartDelay(600);
    }


    @Override
    public void onSelectionClick(int selection) {
        if (onlyOnce) {
            onlyOnce = false;
            setAnswer(selection);
            toNextQuestion();
        }
    }

}
