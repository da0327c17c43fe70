/*
 * Runs each batch tool's main, and two AllMakeConversion steps directly, on input files the test
 * writes first, then reads back the cards, pages or printed text the tools leave. The helpers
 * write inputs in a chosen charset, read outputs as UTF-8 and build a partly filled PlantData.
 * Because the tools read fixed paths, the tests that share ARCHIVE overwrite the same list file,
 * so each one writes its own list before running.
 */
package it.torvolin.plantcardeditor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * The batch tools, each through its own main, on files made in the working directory (target/work),
 * where the tools' fixed paths with forward slashes are relative and those with backslashes are
 * single file names.
 */
class BatchToolsTest {

	/**
	 * Shared root of the AllMakeConversion and RenameDeleteFile tests. Each of them rewrites
	 * nomi_botanici-48.txt under it, and folders left by one test stay there for the other.
	 */
	static final String ARCHIVE = "G:/Il mio Drive/ProgettoAlberi/2024/";

	/**
	 * Parent folders are made first because the tools expect each card in its own subfolder. A
	 * bare file name has no parent, and the null check keeps null away from createDirectories.
	 */
	static void write(String pathname, String text, Charset cs) throws IOException {
		Path path = Path.of(pathname);
		if (path.getParent() != null) Files.createDirectories(path.getParent());
		Files.writeString(path, text, cs);
	}

	/**
	 * Files.readString decodes as UTF-8 and throws on malformed bytes, so only UTF-8 outputs are
	 * read this way.
	 */
	static String read(String pathname) throws IOException {
		return Files.readString(Path.of(pathname));
	}

	/**
	 * Fills only the fields the assertions look at. The text already holds an entity, as stored
	 * cards do, so a tool that escaped it again would produce &amp;egrave;. leaf_img1 and
	 * trunk_img2 are the first and last of the eight captions.
	 */
	static PlantData plant(String name, String botName) {
		PlantData p = new PlantData();
		p.name = name;
		p.botName = botName;
		p.text = "Albero alto 20 m, ben diffuso in Italia &egrave; comune";
		p.leaf = "Foglie ovali";
		p.leaf_img1 = "Pagina superiore";
		p.trunk_img2 = "Corteccia";
		p.peculiarity = "Legno duro";
		p.author = "Mario Rossi";
		return p;
	}

	@Test
	void refreshHtmlRebuildsEveryListedPage() throws IOException {
		String main = "G:/Il mio Drive/ProgettoAlberi/Archivio2024/";
		ConvertJsonData json = new ConvertJsonData();
		write(main + "Quercus_ilex/card.plant", json.setJsonString(plant("Leccio", "Quercus ilex")), StandardCharsets.UTF_8);
		write(main + "Tilia_cordata/card.plant", json.setJsonString(plant("Tiglio", "Tilia cordata")), StandardCharsets.UTF_8);
		// Lists the two folders by name, one per line, and both must end up with an index.html.
		write(main + "Elenco-55-items.txt", "Quercus_ilex\nTilia_cordata\n", StandardCharsets.US_ASCII);

		RefreshHtml.main(new String[0]);

		String page = read(main + "Quercus_ilex/index.html");
		assertTrue(page.contains("<h1>Leccio</h1>"));
		assertTrue(page.contains("<i>Quercus ilex</i>"));
		// The entity is expected unchanged, so the tool must not escape it again.
		assertTrue(page.contains("ben diffuso in Italia &egrave; comune"));
		assertTrue(page.contains("<h3>Foglie</h3>\n<p>Foglie ovali</p>"));
		// The asserted figure names follow the MakeHtmlPage pattern PARAG_IMG[i] + "-" + (j + 1).
		// leaf_img1 is i = 0, j = 0, giving leaf-1.jpg, and trunk_img2 is i = 3, j = 1, giving
		// trunk-2.jpg.
		assertTrue(page.contains("leaf-1.jpg\" alt=\"Foglie\"><figcaption>Pagina superiore</figcaption>"));
		assertTrue(page.contains("trunk-2.jpg\" alt=\"Tronco\"><figcaption>Corteccia</figcaption>"));
		// The heading is expected with its entity, so heading names go into the page as they
		// stand.
		assertTrue(page.contains("<h3>Curiosit&agrave;</h3>\n<p>Legno duro</p>"));
		assertTrue(page.contains("<h3>Autore(i)</h3>\n<p>Mario Rossi</p>"));
		assertTrue(read(main + "Tilia_cordata/index.html").contains("<h1>Tiglio</h1>"));
	}

	@Test
	void allMakeConversionTurnsTxtIntoCardThenPages() throws IOException {
		// Both files end with a blank line; Celtis_australis has its card but no txt any more.
		write(ARCHIVE + "nomi_botanici-48.txt", "Ulmus_minor\nAcer_campestre\nCeltis_australis\n\n", StandardCharsets.US_ASCII);
		// Written in ISO-8859-1, so the accented letter is a single byte. The later assertion
		// expects it as an entity, with the Note key landing in peculiarity.
		write(ARCHIVE + "Ulmus_minor/Ulmus_minor.txt",
				"Nome: Olmo campestre\nNomeBot: Ulmus minor\nTesto: Albero alto 30 m\nFoglia: Foglie seghettate\n"
				+ "Foglia1: Foglia\nNote: Resiste alla siccit\u00e0\nDiffusione: Europa\n\n", StandardCharsets.ISO_8859_1);
		// Kept as a string so the card can later be compared exactly: with no txt left, the
		// conversion must not rewrite it.
		String celtis = new ConvertJsonData().setJsonString(plant("Bagolaro", "Celtis australis"));
		write(ARCHIVE + "Celtis_australis/card.plant", celtis, StandardCharsets.UTF_8);
		write(ARCHIVE + "Acer_campestre/Acer_campestre.txt", "Nome: Acero campestre\nNomeBot: Acer campestre\n",
				StandardCharsets.US_ASCII);

		AllMakeConversion.main(new String[0]);

		ConvertJsonData json = new ConvertJsonData();
		// The txt keys map to fields: Nome to name, NomeBot to botName, Foglia to leaf.
		PlantData p = json.getDataFromJsonString(read(ARCHIVE + "Ulmus_minor/card.plant"));
		assertEquals("Olmo campestre", p.name);
		assertEquals("Ulmus minor", p.botName);
		assertEquals("Foglie seghettate", p.leaf);
		assertEquals("Resiste alla siccit&agrave;", p.peculiarity);

		// Over the list: the first entry is skipped by the txt conversion, both get a page.
		AllMakeConversion conversion = new AllMakeConversion();
		conversion.convertAll_OldTxtToJson();
		// Acer_campestre, second in the list, gets its card from a txt holding only the two names.
		assertEquals("Acero campestre", json.getDataFromJsonString(read(ARCHIVE + "Acer_campestre/card.plant")).name);
		// Celtis_australis has no txt, so its card stays exactly as written.
		assertEquals(celtis, read(ARCHIVE + "Celtis_australis/card.plant"));
		// Pages are built from the cards, including the one just made from a txt.
		conversion.makeAll_JsonToHtml();
		assertTrue(read(ARCHIVE + "Ulmus_minor/index.html").contains("<h1>Olmo campestre</h1>"));
		assertTrue(read(ARCHIVE + "Acer_campestre/index.html").contains("<h1>Acero campestre</h1>"));
	}

	@Test
	void renameDeleteFilePurgesOnlyTheOldTxtCards() throws IOException {
		// Alnus_glutinosa is listed but its folder is empty, so the tool must get past an entry
		// with nothing to rename or delete.
		write(ARCHIVE + "nomi_botanici-48.txt", "Fagus_sylvatica\nAlnus_glutinosa\n", StandardCharsets.US_ASCII);
		write(ARCHIVE + "Fagus_sylvatica/Fagus_sylvatica.txt", "Nome: Faggio\n", StandardCharsets.US_ASCII);
		write(ARCHIVE + "Fagus_sylvatica/card.plant", "{}", StandardCharsets.US_ASCII);
		new File(ARCHIVE + "Alnus_glutinosa").mkdirs();

		RenameDeleteFile.main(new String[0]);

		// Only the old txt is removed, and the card in the same folder survives.
		assertFalse(new File(ARCHIVE + "Fagus_sylvatica/Fagus_sylvatica.txt").exists());
		assertTrue(new File(ARCHIVE + "Fagus_sylvatica/card.plant").exists());
	}

	@Test
	void loadFromGptPrintsTheFieldsFound() throws IOException {
		// ISO-8859-1 gives the accented heading as one byte. The file has no Fiore section.
		write("G:\\Il mio Drive\\ProgettoAlberi\\ChatGPT-Gemini\\Gleditsia_triacanthos.txt",
				"### **Descrizione**\nAlbero spinoso.\n\n### **Foglie**\nFoglie pennate.\n"
				+ "### **Curiosit\u00e0**\nBaccelli dolci.\n", StandardCharsets.ISO_8859_1);
		// System.out is swapped for a UTF-8 buffer to capture what the tool prints. It is restored
		// in finally, so later tests print to the real stream even if the tool throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			LoadFromGPT.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Decoded with the same charset the PrintStream was given.
		String text = printed.toString(StandardCharsets.UTF_8);
		assertTrue(text.contains("Main-Text: Albero spinoso."));
		assertTrue(text.contains("Leaf: Foglie pennate."));
		assertTrue(text.contains("Peculiarity: Baccelli dolci."));
		// A section absent from the file is still printed, with an empty value.
		assertTrue(text.contains(">>Fiore: \n"));
	}

	@Test
	void jsonGetAiWritesTheSampleAsACard() throws IOException {
		// Nothing is written before this call, so the card comes from the tool's own sample
		// answer.
		JsonGetAI.main(new String[0]);

		PlantData p = new ConvertJsonData().getDataFromJsonString(
				read("G:\\Il mio Drive\\ProgettoAlberi\\Cards-Inprogress\\Acer_rubrum\\card.plant"));
		assertEquals("Acero rosso", p.name);
		// botName is expected with its underscore, as the sample gives it.
		assertEquals("Acer_rubrum", p.botName);
		// The text keeps the accented letter as a character, not as an entity.
		assertTrue(p.text.startsWith("L'Acer rubrum \u00e8 un albero deciduo"));
		assertTrue(p.peculiarity.contains("pipistrelli"));
		assertTrue(p.fruit.contains("samara"));
	}

	@Test
	void convertJsonDataRoundTripKeepsTheCard() throws IOException {
		ConvertJsonData json = new ConvertJsonData();
		PlantData p = plant("Fico", "Ficus carica");
		// flower gets a quote and a backslash, the characters that JSON must escape.
		p.flower = "Detto \"siconio\", con \\ barra";
		write("G:\\Il mio Drive\\ProgettoAlberi\\2024\\Plant_test\\card.plant", json.setJsonString(p), StandardCharsets.UTF_8);

		ConvertJsonData.main(new String[0]);

		// The tool reads card.plant and writes gen-card.plant beside it. Comparing the JSON of
		// both checks every field at once.
		PlantData back = json.getDataFromJsonString(read("G:\\Il mio Drive\\ProgettoAlberi\\2024\\Plant_test\\gen-card.plant"));
		assertEquals(json.setJsonString(p), json.setJsonString(back));
	}
}
