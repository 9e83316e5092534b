package app.ui2;

import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

/**
 * An option field of a form: the chosen option's row and the input that shows its "Text".
 */
public final class OptionForm {
    public HashMap selectedOption = new HashMap();
    public TextInputEditText optionInput;
}
