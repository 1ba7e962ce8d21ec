/*
 * Edits a single course note. newInstance packs a course id and an optional existing CourseNote
 * into arguments that the @Restore fields read back, and afterCreate wires up the header and an
 * EditText capped at 400 characters. The header's right button saves the current text: it updates
 * through CourseChangeNoteStore when the note has an id, and creates through CourseNewNoteStore
 * otherwise. Each success replaces mCourseNote with the returned note, so a later save can update
 * instead of creating again. The back button compares the text with the stored note and asks for
 * confirmation before leaving with changed, non-empty text.
 */
package com.nd.hy.android.course.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.CourseViewUtil;
import com.nd.hy.android.course.view.CourseCommonHeaderView;
import com.nd.hy.android.course.widget.MaxToastInputFilter;
import com.nd.hy.android.course.widget.dialog.CommonConfirmDlg;
import com.nd.hy.android.elearning.course.data.model.CourseNote;
import com.nd.hy.android.elearning.course.data.model.CourseNoteForUpdate;
import com.nd.hy.android.platform.course.core.service.store.CourseChangeNoteStore;
import com.nd.hy.android.platform.course.core.service.store.CourseNewNoteStore;

import rx.functions.Action1;

/**
 * Description:
 * <p/>
 * 笔记编辑
 */

public class CourseNoteFragment extends BaseCourseFragment {

    /**
     * Character limit handed to MaxToastInputFilter in setView.
     */
    private static final int MAXLENGTH = 400;
    /**
     * Null when writing a new note. After a successful save it holds the returned note, which
     * decides both the update-versus-create choice and the unchanged-text check on back.
     */
    @Restore("course_note")
    private CourseNote mCourseNote;
    @Restore("course_id")
    private String mCourseId;

    private CourseCommonHeaderView mCchvHead;
    private EditText mEtNote;

    public static CourseNoteFragment newInstance(String courseId, CourseNote courseNote) {
        Bundle bundle = new Bundle();
        bundle.putString("course_id", courseId);
        bundle.putSerializable("course_note", courseNote);
        CourseNoteFragment courseNoteFragment = new CourseNoteFragment();
        courseNoteFragment.setArguments(bundle);

        return courseNoteFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_note;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        initView();
        initListener();
        setView();
    }

    private void initView() {

        mCchvHead = (CourseCommonHeaderView) findViewCall(R.id.e_course_head);
        mEtNote = (EditText) findViewCall(R.id.e_course_note);

    }

    private void initListener() {
        mCchvHead.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNoteChage();
            }
        });
        mCchvHead.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNote(mEtNote.getText().toString());
            }
        });
        // The save button state starts false. The watcher below sets it true only while the
        // trimmed text is non-empty, so "  " gives false and " a " gives true.
        mCchvHead.setRightState(false);
        mEtNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mCchvHead.setRightState(!TextUtils.isEmpty(editable.toString().trim()));
            }
        });
    }

    private void setView() {
        if (mCchvHead != null) {
            mCchvHead.setTitle(R.string.course_notes);
        }
        mCchvHead.setRightText(R.string.ele_course_save);
        // The filter is set before setText, so stored content also passes through the
        // 400-character filter when it is loaded.
        mEtNote.setFilters(new InputFilter[]{new MaxToastInputFilter(MAXLENGTH)});
        if (mCourseNote != null) {
            String content = mCourseNote.getContent();
            if (content != null) {
                mEtNote.setText(content);
            }
        }
    }

    /**
     * 检查笔记是否改变
     */

    public void checkNoteChage() {

        if (mEtNote != null && mEtNote.getVisibility() == View.VISIBLE) {
            String noteContent = mEtNote.getText().toString();
            if (mCourseNote != null && noteContent.equals(mCourseNote.getContent())) {
                finish();
            } else if (noteContent != null && noteContent.length() > 0) {
                showMakeSureDialog();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 是否放弃保存笔记
     */
    private void showMakeSureDialog() {

        // Building the dialog is deferred to the builder and keyed by CommonConfirmDlg.TAG, which
        // leaves the decision to show it to CourseViewUtil.
        CourseViewUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return getSaveConfirmDlg();
            }
        }, CommonConfirmDlg.TAG);
    }

    private CommonConfirmDlg getSaveConfirmDlg() {

        final CommonConfirmDlg saveConfirmDlg = new CommonConfirmDlg();
        saveConfirmDlg.setContent(R.string.ele_course_note_metion);
        // Left only dismisses, so the user keeps editing. Right dismisses and closes the activity,
        // dropping the unsaved text. The single-button callback does nothing.
        saveConfirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnLeftClickListener() {
                saveConfirmDlg.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                saveConfirmDlg.dismiss();
                finish();
            }

            @Override
            public void OnSingleClickListener() {

            }
        });

        return saveConfirmDlg;
    }

    /**
     * 保存笔记内容
     */
    private void saveNote(String note) {

        // A note without an id is treated as new, so it is created rather than updated.
        if (mCourseNote != null && mCourseNote.getId() != null) {
            String noteId = mCourseNote.getId();
            changeNoteStore(noteId, note);
        } else {
            newNoteStore(note);
        }
    }

    private void changeNoteStore(String noteId, String noteContent) {

        // Both save paths build the same payload: the note text, open set to true, the course id
        // as target and an empty target name. Only the store and the note id differ.
        CourseNoteForUpdate courseNoteForUpdate = new CourseNoteForUpdate();
        courseNoteForUpdate.setContent(noteContent);
        courseNoteForUpdate.setOpen(true);
        courseNoteForUpdate.setTargetId(mCourseId);
        courseNoteForUpdate.setTargetName("");

        // Runs the request through applyIoSchedulers. On success it stores the returned note and
        // shows the saved message; on failure it shows the throwable's message.
        CourseChangeNoteStore.get(noteId, courseNoteForUpdate)
                             .network()
                             .compose(this.<CourseNote>applyIoSchedulers())
                             .subscribe(new Action1<CourseNote>() {
                                 @Override
                                 public void call(CourseNote courseNote) {
                                     mCourseNote = courseNote;
                                     showMessage(R.string.ele_course_note_save_success);
                                 }
                             }, new Action1<Throwable>() {
                                 @Override
                                 public void call(Throwable throwable) {
                                     showMessage(throwable.getMessage());
                                 }
                             });

    }

    private void newNoteStore(String noteContent) {

        CourseNoteForUpdate courseNoteForUpdate = new CourseNoteForUpdate();
        courseNoteForUpdate.setContent(noteContent);
        courseNoteForUpdate.setOpen(true);
        courseNoteForUpdate.setTargetId(mCourseId);
        courseNoteForUpdate.setTargetName("");
        // Once this succeeds, mCourseNote holds the returned note, so the next save goes to
        // changeNoteStore if that note carries an id.
        CourseNewNoteStore.get(courseNoteForUpdate)
                          .network()
                          .compose(this.<CourseNote>applyIoSchedulers())
                          .subscribe(new Action1<CourseNote>() {
                              @Override
                              public void call(CourseNote courseNote) {
                                  mCourseNote = courseNote;
                                  showMessage(R.string.ele_course_note_save_success);
                              }
                          }, new Action1<Throwable>() {
                              @Override
                              public void call(Throwable throwable) {
                                  showMessage(throwable.getMessage());
                              }
                          });
    }

    /**
     * Closes the hosting activity rather than removing the fragment, so both back and discard end
     * the whole screen.
     */
    private void finish() {
        getActivity().finish();
    }

}
