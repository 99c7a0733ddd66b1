/*
 * Converts Chinese text to Latin pinyin with Android's ICU Transliterator, which ignores
 * characters it cannot map.
 */
package com.vellafen.cloudsay.util;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音，用于成员排序
 */
public class PinyinUtil {

	// mode 1：带声调；其他：不带声调的字母
	public static String toPinyin(String text, int mode) {
		// Null yields an empty string, so sorting code need not check for null.
		if (text == null) {
			return "";
		}
		// Adding Latin-ASCII strips the diacritics, so tone-marked syllables become plain letters;
		// any mode other than 1 takes this path.
		String id = mode == 1 ? "Han-Latin" : "Han-Latin; Latin-ASCII";
		return Transliterator.getInstance(id).transliterate(text);
	}
}
