/*
 * Drives one editor window across all tests, built once through main. Menu items are found by
 * their text and clicked, while open, save and upload are called directly with folders under a
 * temporary archive. Because the window, the shared data and the archive persist between tests,
 * each test first loads the form it needs through openSaved or copyDataToCard. The FTP tests start
 * a local fake server and write its port and account into the properties file that ftpUpload
 * reads.
 */
package it.torvolin.plantcardeditor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

/**
 * The editor's menu actions, through the window that main builds; menu items are clicked where their
 * path shows no dialog, the work methods are called where it would.
 */
class PlantCardEditorTest implements Constants {

	/**
	 * Static, so one directory serves every test, and card folders made by one test remain for the
	 * next.
	 */
	@TempDir
	static Path archive;

	static PlantCardEditor editor;

	@BeforeAll
	static void start() throws Exception {
		// Written before main, so the constructor finds an existing archive folder and opens no
		// folder chooser.
		Files.writeString(Path.of(CONFIG_FILENAME), "ArchiveFolder=" + archive.toAbsolutePath() + "\n");
		PlantCardEditor.main(new String[0]);
		// main only queues the constructor with invokeLater. Waiting for an empty task on the
		// event thread ensures the window exists afterwards.
		SwingUtilities.invokeAndWait(() -> { });
		// getFrames returns every frame the application made, so only the visible editor is taken.
		for (Frame frame : Frame.getFrames())
			if (frame instanceof PlantCardEditor && frame.isVisible()) editor = (PlantCardEditor) frame;
	}

	/**
	 * Collects every item with this text across all menus, since the AI items appear in two menus.
	 */
	static List<JMenuItem> items(String text) {
		List<JMenuItem> found = new ArrayList<>();
		for (int i = 0; i < editor.getJMenuBar().getMenuCount(); i++)
			for (Component c : editor.getJMenuBar().getMenu(i).getMenuComponents())
				if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(text)) found.add((JMenuItem) c);
		return found;
	}

	/**
	 * The text holds entities as a stored card does, and leaf holds quotes and a backslash to
	 * exercise JSON escaping.
	 */
	static PlantData plant(String name, String botName) {
		PlantData p = new PlantData();
		p.name = name;
		p.botName = botName;
		p.author = "Mario Rossi";
		p.text = "Perch&eacute; &egrave; alto 20 m, a 15&deg; fiorisce";
		p.leaf = "Foglie \"coriacee\" \\ dentate";
		p.leaf_img1 = "Foglia giovane";
		p.diffusion = "Mediterraneo";
		return p;
	}

	static String openSaved(PlantData p) throws IOException {
		// The folder is named from botName with spaces turned into underscores.
		File folder = archive.resolve(p.botName.replace(' ', '_')).toFile();
		folder.mkdirs();
		// openCard then sets the shared data, the form and cardFolder from this file, so the form
		// starts out unchanged.
		Files.writeString(new File(folder, FILE_DATA).toPath(), new ConvertJsonData().setJsonString(p));
		assertTrue(editor.openCard(folder.getPath()));
		return folder.getPath();
	}

	@Test
	void startShowsTheFormAndReadsTheArchiveFolder() {
		assertNotNull(editor);
		assertEquals("PlantCardEditor", editor.getTitle());
		assertTrue(editor.getJMenuBar() instanceof SetMenuBar);
		assertTrue(editor.getContentPane().getComponent(0) instanceof JScrollPane);
		assertEquals(archive.toAbsolutePath().toString(), SharedData.getInstance().archiveFolder);
	}

	@Test
	void openFillsTheFormAndCountsAsUnchanged() throws IOException {
		String folder = openSaved(plant("Leccio", "Quercus ilex"));
		assertEquals("Quercus ilex", editor.setDataPanel.getBotName());
		assertEquals("Leccio", editor.setDataPanel.getLocalName());
		assertEquals("Leccio", SharedData.getInstance().getPlantData().name);
		assertEquals(folder, editor.cardFolder);
		assertFalse(editor.setDataPanel.isChanged(SharedData.getInstance().getPlantData()));
		// copyCardToData gives back the stored form of the text, entities included.
		assertEquals(plant("", "").text, editor.setDataPanel.copyCardToData().text);
	}

	@Test
	void openOfAFolderWithoutCardIsRefused() {
		// The archive root holds only card folders, never a card.plant of its own.
		assertFalse(editor.openCard(archive.toString()));
	}

	@Test
	void newEmptiesAnUnchangedCard() throws IOException {
		openSaved(plant("Tiglio", "Tilia cordata"));
		// The opened card is unchanged, so confirmChange returns without asking and NEW runs with
		// no dialog.
		items(NEW).get(0).doClick();
		assertEquals("", editor.setDataPanel.getBotName());
		assertEquals("", editor.setDataPanel.getAuthor());
		assertNull(editor.cardFolder);
	}

	@Test
	void saveWritesCardAndPageThatReadBackEqual() throws IOException {
		// An upper-case genus checks that saving normalises the botanical name.
		PlantData typed = plant("Leccio", "QUERCUS ilex");
		// unescapeHtml turns the entities into characters, as a user would type them.
		editor.setDataPanel.copyDataToCard(new PlantData().unescapeHtml(typed));
		assertTrue(editor.setDataPanel.isChanged(SharedData.getInstance().getPlantData()));
		assertEquals("Quercus_ilex", editor.setDataPanel.getFolderName());
		String folder = new File(SharedData.getInstance().archiveFolder, "Quercus_ilex").getPath();

		// saveCard is called instead of the SAVE item, since save shows a message dialog on
		// success.
		assertFalse(editor.saveCard(folder));

		PlantData saved = new ConvertJsonData().getDataFromJsonString(Files.readString(Path.of(folder, FILE_DATA)));
		assertEquals("Quercus ilex", saved.botName);
		// The typed characters come back as the same entities, so saving encodes the form's text.
		assertEquals(typed.text, saved.text);
		assertEquals(typed.leaf, saved.leaf);
		assertEquals(typed.leaf_img1, saved.leaf_img1);
		String page = Files.readString(Path.of(folder, FILE_HTML), StandardCharsets.UTF_8);
		assertTrue(page.contains("<h1>Leccio</h1>") && page.contains(typed.text));
		// After saving, the form is reloaded from the saved data, shows the normalised name and
		// counts as unchanged.
		assertEquals("Quercus ilex", editor.setDataPanel.getBotName());
		assertFalse(editor.setDataPanel.isChanged(SharedData.getInstance().getPlantData()));
		assertEquals(folder, editor.cardFolder);
	}

	@Test
	void saveAsWritesIntoThePickedFolderAndMakesItCurrent() {
		editor.setDataPanel.copyDataToCard(plant("Carrubo", "Ceratonia siliqua"));
		// The folder does not exist yet, and saveCard creates it through makeFolder.
		String picked = archive.resolve("scelta").toString();
		assertFalse(editor.saveCard(picked));
		assertTrue(new File(picked, FILE_DATA).isFile() && new File(picked, FILE_HTML).isFile());
		assertEquals(picked, editor.cardFolder);
	}

	@Test
	void aiPromptOfBothMenusCarriesTheNames() {
		editor.setDataPanel.copyDataToCard(plant("Bagolaro", "Celtis australis"));
		// Exactly two items carry this text, one per menu, and each must copy the prompt.
		List<JMenuItem> copy = items(COPY_AI);
		assertEquals(2, copy.size());
		for (JMenuItem item : copy) {
			// The clipboard is emptied first, so the second item cannot pass on the first item's
			// prompt.
			editor.utils.copyToClipboard("");
			item.doClick();
			String prompt = editor.utils.getClipboardContents();
			assertTrue(prompt.startsWith("Crea un file json dello \"Celtis australis\""));
			assertTrue(prompt.contains("Sostituisci \"Celtis australis\" con \"Bagolaro\"."));
			// Both placeholders, &BOTNAME and &LOCALNAME, must have been replaced.
			assertFalse(prompt.contains("&"));
		}
		editor.setDataPanel.copyDataToCard(plant("Bagolaro", ""));
		// Without a botanical name the form is not initialised, and aiPrompt returns null.
		assertNull(editor.aiPrompt());
	}

	@Test
	void aiAnswerOfBothMenusFillsTheTextsAndKeepsTheNames() throws IOException {
		for (JMenuItem item : items(PASTE_AI)) {
			// Reopened on each turn, so the form starts unchanged and holds the names and author
			// that the answer must not replace.
			openSaved(plant("Gelso", "Morus alba"));
			// The answer uses Italian keys, a raw accented letter and escaped quotes.
			editor.utils.copyToClipboard("{\"nome\": \"Gelso\", \"descrizione\": \"Albero \u00e8 \\\"utile\\\"\", "
					+ "\"foglie\": \"Cibo dei bachi\", \"curiosit\u00e0\": \"Seta\", \"diffusione\": \"Asia\"}");
			item.doClick();
			assertEquals("Morus alba", editor.setDataPanel.getBotName());
			assertEquals("Gelso", editor.setDataPanel.getLocalName());
			assertEquals("Mario Rossi", editor.setDataPanel.getAuthor());
			assertTrue(editor.setDataPanel.isChanged(SharedData.getInstance().getPlantData()));
			PlantData p = editor.setDataPanel.copyCardToData();
			// The raw letter comes out as an entity, and the escaped quotes come out as plain
			// quotes.
			assertEquals("Albero &egrave; \"utile\"", p.text);
			assertEquals("Cibo dei bachi", p.leaf);
			assertEquals("Seta", p.peculiarity);
			assertEquals("Asia", p.diffusion);
			// A key missing from the answer leaves the field empty.
			assertEquals("", p.flower);
		}
	}

	@Test
	void emptyFormIsNeverChanged() {
		// An empty form counts as unchanged whatever the shared data hold, so confirmChange lets
		// NEW or EXIT proceed without asking.
		editor.setDataPanel.copyDataToCard(new PlantData());
		SharedData.getInstance().setPlantData(plant("Gelso", "Morus alba"));
		assertFalse(editor.setDataPanel.isChanged(SharedData.getInstance().getPlantData()));
	}

	@Test
	void infoShowsTheInfoText() {
		// The click returns while the dialog is still shown, so it can be found among the frame's
		// owned windows.
		items(INFO).get(0).doClick();
		DialogWindow info = null;
		for (Window w : editor.getOwnedWindows())
			if (w instanceof DialogWindow && w.isVisible()) info = (DialogWindow) w;
		assertNotNull(info);
		assertEquals(INFO, info.getTitle());
		assertEquals(Info.infoMsg_IT(), ((JLabel) info.getContentPane().getComponent(0)).getText());
		// Disposed so the dialog does not stay open for later tests.
		info.dispose();
	}

	static FakeFtpServer ftpServer(String password) throws IOException {
		FakeFtpServer server = new FakeFtpServer();
		// Port 0 lets the server pick a free port, which is read back after start.
		server.setServerControlPort(0);
		server.addUserAccount(new UserAccount("schede", "segreta", "/"));
		UnixFakeFileSystem fileSystem = new UnixFakeFileSystem();
		// The remote base folder must exist, since ftpUpload creates only the card's own subfolder
		// under it.
		fileSystem.add(new DirectoryEntry("/piante"));
		server.setFileSystem(fileSystem);
		server.start();
		// These are the properties the upload reads. The password argument lets a test write a
		// wrong one.
		Files.writeString(Path.of(FTP_PROPS), "host=localhost\nport=" + server.getServerControlPort()
				+ "\nuser=schede\npassword=" + password + "\nremoteFolder=/piante\n");
		return server;
	}

	@Test
	void ftpUploadSendsEveryFileOfTheCardFolder() throws IOException {
		editor.setDataPanel.copyDataToCard(plant("Olivo", "Olea europaea"));
		String folder = archive.resolve("Olea_europaea").toString();
		// Saving first writes the html and card files and sets cardFolder, which the upload is
		// then given.
		assertFalse(editor.saveCard(folder));
		// Any bytes will do for the images, since they are compared exactly after upload and any
		// change in transfer would fail.
		byte[] jpg = {(byte) 0xFF, (byte) 0xD8, 0, 13, 10, (byte) 0xFF, (byte) 0xD9};
		Files.write(Path.of(folder, "main.jpg"), jpg);
		Files.write(Path.of(folder, "leaf-2.jpg"), jpg);
		FakeFtpServer server = ftpServer("segreta");
		try {
			assertFalse(editor.ftpUpload(editor.cardFolder));
			for (String name : new String[] {FILE_HTML, FILE_DATA, "main.jpg", "leaf-2.jpg"}) {
				// Each file must arrive under the remote base folder plus the card folder's name.
				FileEntry sent = (FileEntry) server.getFileSystem().getEntry("/piante/Olea_europaea/" + name);
				assertNotNull(sent, name);
				assertArrayEquals(Files.readAllBytes(Path.of(folder, name)), sent.createInputStream().readAllBytes());
			}
			// leaf-1.jpg was never written locally, and files missing from the folder are skipped
			// rather than sent.
			assertFalse(server.getFileSystem().exists("/piante/Olea_europaea/leaf-1.jpg"));
		} finally {
			server.stop();
		}
	}

	@Test
	void ftpUploadWithWrongPasswordIsAnError() throws IOException {
		FakeFtpServer server = ftpServer("sbagliata");
		try {
			// The login fails, so ftpUpload returns true before reaching any file.
			assertTrue(editor.ftpUpload(archive.toString()));
		} finally {
			server.stop();
		}
	}
}
