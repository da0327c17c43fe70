/*
 * Checks single conversions in isolation, each in memory or in its own temporary directory. It
 * covers txt parsing, character escaping, JSON round trips, missing files, and the error result of
 * page writing.
 */
package it.torvolin.plantcardeditor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules the batch tools and the editor rest on: txt parsing, JSON writing and reading, HTML
 * escaping and the page with no data.
 */
class RulesTest {

	/**
	 * An instance field, so each test gets a fresh directory.
	 */
	@TempDir
	Path dir;

	@Test
	void txtCardKeysAndSystematicBlockAreParsed() {
		// Keys match in any case, values are trimmed, and a value may itself contain ": ". foglia1
		// fills leaf_img1 and leaves leaf empty, and the lines after Sistematica: fill the system
		// fields.
		PlantData p = new ConvertFilesToData().getDataFromString(
				"nome: Gelso\nNOMEBOT: Morus alba\nTesto:  Albero   \nfoglia1: Foglia: lobata\nNote: Bachi\n"
				+ "Sistematica:\nDivisione: Magnoliophyta\nClasse: Magnoliopsida\nOrdine: Rosales\nFamiglia: Moraceae\n");
		assertEquals("Gelso", p.name);
		assertEquals("Morus alba", p.botName);
		assertEquals("Albero", p.text);
		assertEquals("Foglia: lobata", p.leaf_img1);
		assertEquals("", p.leaf);
		assertEquals("Bachi", p.peculiarity);
		assertEquals("Magnoliophyta", p.systemDiv);
		assertEquals("Rosales", p.systemOrd);
		assertEquals("Moraceae", p.systemFam);
	}

	@Test
	void txtFileAccentsBecomeHtmlEntities() throws IOException {
		Path txt = dir.resolve("card.txt");
		// Written as ISO-8859-1, so each accented letter and the degree sign is one byte, and each
		// comes back as an entity.
		Files.writeString(txt, "Testo: Perch\u00e9 \u00e8 cos\u00ec, 15\u00b0 \u0092\n", StandardCharsets.ISO_8859_1);
		PlantData p = new ConvertFilesToData().getDataFromTxtFile(txt.toString());
		assertEquals("Perch&eacute; &egrave; cos&igrave;, 15&deg; '", p.text);
	}

	@Test
	void missingFileReadsAsNothing() {
		String none = dir.resolve("none.txt").toString();
		// A missing file gives an empty array and no exception.
		assertEquals(0, new Utils().loadTextFileToArray(none).length);
		assertDoesNotThrow(() -> new LoadFromGPT().loadFile(none));
	}

	@Test
	void jsonKeepsQuotesAndBackslashesAndFlattensNewlines() {
		ConvertJsonData json = new ConvertJsonData();
		PlantData p = new PlantData();
		p.name = "Noce \"comune\"";
		p.botName = "Juglans (regia)";
		p.text = "C:\\noci\\ e \\\"virgolette\\\"";
		p.fruit = "Riga uno\nriga due";
		p.trunk_img2 = "\\";
		// Quotes and backslashes survive the round trip. Parentheses are dropped from botName, and
		// a newline becomes a space.
		PlantData back = json.getDataFromJsonString(json.setJsonString(p));
		assertEquals("Noce \"comune\"", back.name);
		assertEquals("Juglans regia", back.botName);
		assertEquals(p.text, back.text);
		assertEquals("Riga uno riga due", back.fruit);
		assertEquals("\\", back.trunk_img2);
	}

	@Test
	void escapeThenUnescapeGivesTheTextBack() {
		String text = "Perch\u00e9 \u00e8 cos\u00ec: \u00e0 \u00f2 \u00f9 \u00e1 \u00fd \u00c8, 15\u00b0 & <b>";
		String html = new Utils().codeToHtml(text);
		// Accented letters and the degree sign become entities, while & and < are left as they
		// are, and unescaping gives the original back.
		assertEquals("Perch&eacute; &egrave; cos&igrave;: &agrave; &ograve; &ugrave; &aacute; &yacute; &Egrave;, 15&deg; & <b>", html);
		assertEquals(text, UnEscapeHtml.unescapeHTML(html));
		assertEquals("&", UnEscapeHtml.unescapeHTML("&amp;"));
		// Curly quotes become straight ones, so this case does not round-trip.
		assertEquals("\"due\"", new Utils().codeToHtml("\u201cdue\u201d"));
	}

	@Test
	void pageWithoutDataIsAnErrorAndWritesNothing() {
		File page = dir.resolve("index.html").toFile();
		// With null data the method returns before opening the file, so nothing is created.
		assertTrue(new MakeHtmlPage().writeFullPage(page.getPath(), null));
		assertFalse(page.exists());
		// The parent folder does not exist, so opening the stream throws an IOException and the
		// method returns true.
		assertTrue(new MakeHtmlPage().writeFullPage(dir.resolve("none/index.html").toString(), new PlantData()));
	}
}
