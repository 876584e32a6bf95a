/*
 * EditText with mention support that notices when the user types '@' and notifies a TextTrigger,
 * and that appends chosen names to the text. A TextWatcher records the length before each change
 * and, after it, checks the character just before the caret. inputAt rebuilds the whole text and
 * puts the caret at the end.
 */
package com.dallevex.commonlib.widget.metiontext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.util.List;

/**
 * 包含@文本功能的editText
 *
 * @see #inputAt(boolean, List)
 */
public class DomiMentionEditText extends CommonMetionEditText {

  private TextTrigger mTextTrigger;

  public DomiMentionEditText(Context context) {
    super(context);
    init();
  }

  public DomiMentionEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public DomiMentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Separate from the parent's private init, which also runs; mTextWatcher is already set here
   * because field initializers run before the constructor body.
   */
  private void init() {
    addTextChangedListener(mTextWatcher);
  }

  public void inputAt(boolean bShowSelector, List<String> atNameList) {
    String strText = getText().toString();
    if (bShowSelector) {
      strText = strText.substring(0, strText.length() - 1);
    }
    for (String str : atNameList) {
      strText += str;
    }
    setText(strText);
    setSelection(getText().length());
  }

  private TextWatcher mTextWatcher = new TextWatcher() {

    private int beforeCount;
    private int beforeCursor;

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      beforeCount = s.toString().length();
      beforeCursor = getSelectionEnd();
    }

    // Fires only when the text grew and the character just before the caret is '@': typing "hi@"
    // leaves the caret at 3 and charAt(2) is '@'. Pasting text that ends in '@' triggers too;
    // deleting never does.
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      String strCur = s.toString();
      int curCusor = getSelectionEnd();
      if (strCur.length() > beforeCount && curCusor > 0) {
        char lastChar = strCur.charAt(curCusor - 1);
        if (lastChar == '@' && null != mTextTrigger) {
          mTextTrigger.onAtUserTriggered();
        }
      }
    }

    @Override public void afterTextChanged(Editable s) {
      // do nothing now
    }

  };

  /**
   * 输入文本变化回调
   */
  public interface TextTrigger {

    void onAtUserTriggered();

  }

  /**
   * Null removes the callback; onTextChanged checks for it.
   */
  public void setTextTrigger(TextTrigger textTrigger) {
    mTextTrigger = textTrigger;
  }

}
