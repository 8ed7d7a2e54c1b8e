/*
 * Opens the homework analysis screen for one question when a homework message is tapped. The
 * homework, student and question ids are captured at bind time from the message attributes and
 * passed unchanged as fragment arguments. The adapter supplies the context used to create the
 * fragment and the host fragment that displays it, so both adapter fields must be set before a
 * click.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.wb.student.modules.analyze.AnalyzeHomeworkFragment;

class OpenAnalyzeClickListener implements View.OnClickListener {
             final HomeworkMessageAdapter adapter;
             final String homeworkId;
             final String studentId;
             final String questionId;

             OpenAnalyzeClickListener(HomeworkMessageAdapter mainAdapter, String homeworkId,
                             String studentId,final String questionId) {
                     super();
                     this.adapter = mainAdapter;
                     this.homeworkId = homeworkId;
                     this.studentId = studentId;
                     this.questionId = questionId;
             }

             public void onClick(View view) {
                     Bundle bundle = new Bundle();
                     bundle.putString("homework_id", homeworkId);
                     bundle.putString("student_id", studentId);
                     bundle.putString("question_id", questionId);
                     bundle.putInt("question_page_type", 3);
                     // Fragment.instantiate builds the fragment by class name and attaches the
                     // bundle as its arguments.
                     AnalyzeHomeworkFragment fragment = (AnalyzeHomeworkFragment) Fragment
                                     .instantiate(adapter.context,
                                                     AnalyzeHomeworkFragment.class.getName(), bundle);
                    // The host fragment performs the navigation, so adapter.fragment must not be
                    // null.
                    adapter.fragment.showFragment(fragment);
             }
     };
