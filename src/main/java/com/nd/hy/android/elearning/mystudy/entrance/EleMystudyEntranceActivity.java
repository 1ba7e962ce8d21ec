package com.nd.hy.android.elearning.mystudy.entrance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.hy.android.elearning.mystudy.view.EleMyStudyActivity;
import com.nd.hy.android.elearning.mystudy.view.center.EleStudyCenterActivity;
import com.nd.hy.android.elearning.mystudy.view.center.xlearning.EleXLearningActivity;
import com.nd.hy.android.elearning.mystudy.view.exam.EleMyStudyExamCenterActivity;
import com.nd.hy.android.elearning.mystudy.view.mine.EleMineActivity;
import com.nd.hy.android.elearning.mystudy.view.search.EleKeywordSearchActivity;

/**
 * 调试入口（页面 "test"）：每个按钮打开我的学习的一个页面
 */
public class EleMystudyEntranceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        addEntrance(container, "learningCenter", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EleStudyCenterActivity.start(EleMystudyEntranceActivity.this, true);
            }
        });
        addEntrance(container, "main", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EleMyStudyActivity.start(EleMystudyEntranceActivity.this, true);
            }
        });
        addEntrance(container, "xstudy", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EleXLearningActivity.start(EleMystudyEntranceActivity.this, true);
            }
        });
        addEntrance(container, "search", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EleKeywordSearchActivity.start(EleMystudyEntranceActivity.this);
            }
        });
        addEntrance(container, "exam", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EleMyStudyExamCenterActivity.start(EleMystudyEntranceActivity.this);
            }
        });
        addEntrance(container, "mine", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EleMineActivity.start(EleMystudyEntranceActivity.this);
            }
        });
        addEntrance(container, "embedded", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestXEmbeddedActivity.start(EleMystudyEntranceActivity.this);
            }
        });
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(container);
        setContentView(scrollView);
    }

    private void addEntrance(LinearLayout container, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        container.addView(button);
    }
}
