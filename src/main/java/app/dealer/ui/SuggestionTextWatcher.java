/*
 * Keeps a survey question's comment in step with its text field. afterTextChanged copies the
 * field's whole text into the question map and writes the map back at its position in the survey
 * screen's question list. The two other watcher callbacks do nothing.
 */
package app.dealer.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.listener.MultiTypeListAdapter;

import com.employee.dealer.SuvayEntryActivity;

import java.util.HashMap;

/**
 * The comment field of a survey question: what is typed is kept as the question's MyComments.
 */
public final class SuggestionTextWatcher implements TextWatcher {
    public final MultiTypeListAdapter adapter;
    public final EditText editText;
    public final HashMap question;
    public final int position;

    public SuggestionTextWatcher(MultiTypeListAdapter adapter, EditText editText, HashMap question, int position) {
        this.adapter = adapter;
        this.editText = editText;
        this.question = question;
        this.position = position;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads the field rather than the Editable and stores its full text after every change.
        // Clearing the field therefore stores "".
        this.question.put("MyComments", this.editText.getText().toString());
        ((SuvayEntryActivity) this.adapter.host).questions.set(this.position, this.question);
    }
}
