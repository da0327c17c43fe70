package it.torvolin.plantcardeditor;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Decodifica le entità HTML: l'inverso di Utils.codeToHtml.
 */
public class UnEscapeHtml {

	/**
	 * Entità HTML in caratteri, ad esempio {@code &egrave;} diventa "è".
	 */
	static String unescapeHTML(String s) {
		// Both named and numeric entities are decoded; "&amp;" becomes "&".
		return StringEscapeUtils.unescapeHtml4(s);
	}
}
