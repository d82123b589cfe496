/*
 * Counts the UTF-8 byte length of an EditText's content as it changes and shows it in a counter
 * TextView. The counter reads "(n/250)" and turns red above 250 bytes. The counter is optional,
 * and the text itself is never cut or blocked.
 */
package com.teltario.ichannel.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

/**
 * 监听输入框字符长度变化，统计 UTF-8 字符编码字节长度
 */
public class Utf8LengthWatcher implements TextWatcher {
    private Context context;
    private EditText editText;
    private TextView counterView;

    /**
     * 构造方法
     *
     * @param context     上下文
     * @param editText    绑定的 EditText 输入框
     * @param counterView 用于显示字符长度的 TextView（可为null）
     */
    public Utf8LengthWatcher(Context context, EditText editText, TextView counterView) {
        this.context = context;
        this.editText = editText;
        this.counterView = counterView;

        // 初始化显示默认字符数
        if (counterView != null) {
            counterView.setText("(0/250)");
            counterView.setTextColor(Color.GRAY);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 不使用
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Bytes are counted, not characters: "abc" counts as 3, while most CJK characters take 3
        // bytes each, so 84 of them give 252 and turn the counter red.
        try {
            // 将字符串转换为 UTF-8 编码，并获取其字节数组长度
            int len = s.toString().getBytes("UTF-8").length;

            // 构造显示文本，例如: "(33/250)"
            String counterText = "(" + len + "/250)";

            if (counterView != null) {
                counterView.setText(counterText);

                // 如果超过 250 字节，设置红色警告色
                if (len > 250) {
                    // Exactly 250 bytes still shows gray; red starts at 251.
                    counterView.setTextColor(Color.RED);
                } else {
                    counterView.setTextColor(Color.GRAY);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 不使用
    }
}
