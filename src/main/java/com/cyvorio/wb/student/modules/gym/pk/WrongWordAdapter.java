/*
 * List adapter for wrong words that inflates a row or reuses one, then sets the word and its
 * meaning from the item at that position.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.GymWordItem;

/**
 * The damaged words shown before a repair: each word with its meaning.
 */
class WrongWordAdapter extends BaseListAdapter {
    private final GymTrainingFragment fragment;

    WrongWordAdapter(GymTrainingFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gym_wrong_word, null);
        }
        // Items must be GymWordItem. Both text fields are set on every call, so a reused row never
        // keeps another word.
        GymWordItem word = (GymWordItem) getItem(position);
        ((TextView) convertView.findViewById(R.id.wrong_word)).setText(word.word);
        ((TextView) convertView.findViewById(R.id.wrong_word_meaning)).setText(word.meaning);
        return convertView;
    }
}
