package it.torvolin.plantcardeditor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

/**
 * PlantCardEditor: finestra principale, con la barra dei menu e la scheda della pianta.
 * I dialoghi stanno nel gestore dei menu, il lavoro nei metodi che esso chiama.
 */
@SuppressWarnings("serial")
public class PlantCardEditor extends JFrame implements Constants, ActionListener {

	SharedData shared = SharedData.getInstance();
	SetDataPanel setDataPanel = new SetDataPanel();
	ConvertJsonData convertJsonData = new ConvertJsonData();
	Utils utils = new Utils();

	/**
	 * Null until a card is opened or saved; FTP upload and the page view refuse to run while it is
	 * null.
	 */
	String cardFolder = null; // Cartella della scheda corrente (aperta o salvata)
	/**
	 * Tells save() whether to use the archive folder or ask for one; it must be set before every
	 * call to save().
	 */
	int action = ACTION_NULL;

	public PlantCardEditor() {

		super("PlantCardEditor");

		// Ogni voce di ogni menu va allo stesso gestore, anche le due coppie di voci AI.
		SetMenuBar menuBar = new SetMenuBar();
		// Every item of every menu gets this listener, so the two items with the same label run
		// the same branch.
		for (int i = 0; i < menuBar.getMenuCount(); i++)
			for (Component c : menuBar.getMenu(i).getMenuComponents())
				if (c instanceof JMenuItem) ((JMenuItem) c).addActionListener(this);
		setJMenuBar(menuBar);
		add(new JScrollPane(setDataPanel.editDataPanel()));

		// Closing the window goes through exit(), so a changed card can still be saved, or the
		// close cancelled.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				exit();
			}
		});
		setSize(1100, 750);
		setLocationRelativeTo(null);
		setVisible(true);

		// The chooser opens over the window that is already visible; if it is cancelled,
		// archiveFolder keeps the value read and nothing is saved to the config.
		LoadSaveConfig config = new LoadSaveConfig();
		shared.archiveFolder = config.loadData();
		if (!new File(shared.archiveFolder).isDirectory()) {
			String folder = chooseFolder(ARCHIVE_SELECT, JFileChooser.OPEN_DIALOG, null);
			if (folder != null) {
				shared.archiveFolder = folder;
				config.saveData(folder);
			}
		}
	}

	public static void main(String[] args) {
		// The window is built on the event dispatch thread.
		SwingUtilities.invokeLater(PlantCardEditor::new);
	}

	//------------------------------------------------------------------

	@Override
	public void actionPerformed(ActionEvent e) {

		// Branches are chosen by label text, so changing a label constant changes which branch
		// runs.
		String item = ((JMenuItem) e.getSource()).getText();

		if (item.equals(NEW)) {
			if (confirmChange()) {
				setDataPanel.clearData(shared.getPlantData());
				cardFolder = null;
			}
		} else if (item.equals(OPEN)) {
			// Cancelling the save question stops here, before the folder chooser opens.
			if (!confirmChange()) return;
			String folder = chooseFolder(DATA_SELECT, JFileChooser.OPEN_DIALOG, null);
			// openCard returns false when the folder has no card.plant.
			if (folder != null && !openCard(folder)) UtilGUI.optErrMsg(FILE_DATA_ERROR);
		} else if (item.equals(SAVE)) {
			action = ACTION_SAVE;
			save();
		} else if (item.equals(SAVE_NAME)) {
			action = ACTION_SAVE_NAME;
			save();
		} else if (item.equals(SAVE_FTP)) {
			// ftpUpload returns true on failure.
			if (cardFolder == null) JOptionPane.showMessageDialog(this, Info.noDataMsg());
			else if (ftpUpload(cardFolder)) UtilGUI.optErrMsg(FTP_ERROR);
			else JOptionPane.showMessageDialog(this, FTP_UPLOADED);
		} else if (item.equals(EXIT)) {
			exit();
		} else if (item.equals(COPY_AI)) {
			String prompt = aiPrompt();
			if (prompt == null) UtilGUI.optErrMsg(DATA_MISSING);
			else utils.copyToClipboard(prompt);
		} else if (item.equals(PASTE_AI)) {
			String json = utils.getClipboardContents();
			// A blank clipboard is reported instead of being parsed.
			if (json == null || json.isBlank()) UtilGUI.optErrMsg(CLIPBOARD_EMPTY);
			else pasteAI(json);
		} else if (item.equals(ITEM_SHOW_HTML_FILE)) {
			if (cardFolder == null) JOptionPane.showMessageDialog(this, Info.noDataMsg());
			else utils.browse(new File(cardFolder, FILE_HTML).toURI().toString());
		} else if (item.equals(INFO)) {
			DialogWindow info = new DialogWindow(this, INFO, Info.infoMsg_IT(), false);
			info.setLocationRelativeTo(this);
			info.setVisible(true);
		}
	}

	/**
	 * Chiede se salvare la scheda modificata.
	 * @return YES, NO o CANCEL
	 */
	int askSave() {
		int answer = JOptionPane.showConfirmDialog(this, SAVE_ASK, SAVE, JOptionPane.YES_NO_CANCEL_OPTION);
		// Closing the dialog counts as CANCEL.
		return answer == JOptionPane.YES_OPTION ? YES : (answer == JOptionPane.NO_OPTION ? NO : CANCEL);
	}

	/**
	 * Se la scheda è cambiata chiede se salvarla.
	 * @return true se si può proseguire
	 */
	boolean confirmChange() {
		// An unchanged card lets the action go on without asking.
		if (!setDataPanel.isChanged(shared.getPlantData())) return true;
		int answer = askSave();
		if (answer == YES) {
			action = ACTION_SAVE;
			// YES goes on only if the save into the archive folder succeeds.
			return save();
		}
		// NO goes on and drops the changes; CANCEL stops.
		return answer == NO;
	}

	void exit() {
		if (confirmChange()) {
			dispose();
			System.exit(0);
		}
	}

	/**
	 * Directory-only chooser that starts in the archive folder; it returns an absolute path, or
	 * null when not approved. Passing null as the button text keeps the label of the dialog type.
	 */
	String chooseFolder(String title, int dialogType, File selected) {
		JFileChooser jfc = new JFileChooser(shared.archiveFolder);
		jfc.setDialogTitle(title);
		jfc.setDialogType(dialogType);
		jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (selected != null) jfc.setSelectedFile(selected);
		if (jfc.showDialog(this, null) != JFileChooser.APPROVE_OPTION) return null;
		return jfc.getSelectedFile().getAbsolutePath();
	}

	//------------------------------------------------------------------

	/**
	 * Legge card.plant della cartella nella scheda.
	 * @return false se la cartella non ha card.plant
	 */
	boolean openCard(String folder) {
		// Only the presence of card.plant is checked here.
		File data = new File(folder, FILE_DATA);
		if (!data.isFile()) return false;
		PlantData plantData = convertJsonData.getDataFromJsonString(convertJsonData.loadStringFromFile(data.getPath()));
		// Shared data is set before the form, so after opening, isChanged compares the form with
		// the card just loaded.
		shared.setPlantData(plantData);
		setDataPanel.copyDataToCard(plantData);
		cardFolder = folder;
		return true;
	}

	/**
	 * Salva la scheda nell'archivio (ACTION_SAVE) o in una cartella scelta (ACTION_SAVE_NAME).
	 * @return true se salvata
	 */
	boolean save() {
		if (!setDataPanel.initialized()) {
			UtilGUI.optErrMsg(DATA_MISSING);
			return false;
		}
		// Default target is the archive folder plus the folder name, for example .../Quercus_ilex.
		String folder = new File(shared.archiveFolder, setDataPanel.getFolderName()).getPath();
		// Save as proposes the default folder in the chooser.
		if (action == ACTION_SAVE_NAME) folder = chooseFolder(SAVE_NAME, JFileChooser.SAVE_DIALOG, new File(folder));
		if (folder == null) return false;
		// Any failure in saveCard shows this same message.
		if (saveCard(folder)) {
			UtilGUI.optErrMsg(CERROR_NODATA);
			return false;
		}
		JOptionPane.showMessageDialog(this, DATA_SAVED);
		return true;
	}

	/**
	 * Scrive card.plant e index.html nella cartella, che diventa quella corrente.
	 * @return true in caso di errore
	 */
	boolean saveCard(String folder) {
		// A true from makeFolder stops the save before any file is written.
		if (utils.makeFolder(folder)) return true;
		PlantData plantData = setDataPanel.copyCardToData();
		// The card is written before the page; if the card fails, || skips the page, but a failed
		// page leaves the new card.plant in place.
		if (convertJsonData.writeStringToFile(new File(folder, FILE_DATA).getPath(), convertJsonData.setJsonString(plantData))
				|| new MakeHtmlPage().writeFullPage(new File(folder, FILE_HTML).getPath(), plantData)) return true;
		// The form is reloaded from the saved data, so it shows the stored values (e.g. "QUERCUS
		// ilex" comes back as "Quercus ilex") and counts as unchanged.
		setDataPanel.copyDataToCard(plantData);
		cardFolder = folder;
		return false;
	}

	/**
	 * Invia i file della cartella (FILE_NAMES) al server indicato in ftp.properties, nella
	 * cartella remota / nome della cartella della scheda.
	 * @return true in caso di errore
	 */
	boolean ftpUpload(String folder) {
		// Created outside the try so the finally block can disconnect it.
		FTPClient ftp = new FTPClient();
		try (InputStream in = new FileInputStream(FTP_PROPS)) {
			Properties props = new Properties();
			props.load(in);
			// The port defaults to 21; a port that is not a number throws NumberFormatException,
			// which is caught below.
			ftp.connect(props.getProperty("host"), Integer.parseInt(props.getProperty("port", "21")));
			// A refused login returns true; the finally block still disconnects.
			if (!ftp.login(props.getProperty("user"), props.getProperty("password"))) return true;
			// Passive mode and binary type are set before any transfer, so images arrive byte for
			// byte, CR LF included.
			ftp.enterLocalPassiveMode();
			ftp.setFileType(FTP.BINARY_FILE_TYPE);
			// For example, remoteFolder /piante and card folder Olea_europaea give
			// /piante/Olea_europaea.
			String remote = props.getProperty("remoteFolder", ".") + "/" + new File(folder).getName();
			// The result is ignored, so a remote folder that already exists does not stop the
			// upload.
			ftp.makeDirectory(remote);
			for (String name : FILE_NAMES) {
				File file = new File(folder, name);
				// Files the card folder lacks, such as an image that was never added, are skipped.
				if (!file.isFile()) continue;
				try (InputStream data = new FileInputStream(file)) {
					// The first failed transfer ends the upload; files already sent stay on the
					// server.
					if (!ftp.storeFile(remote + "/" + name, data)) return true;
				}
			}
			ftp.logout();
			return false;
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			return true;
		} finally {
			try {
				// Runs after every return above, including a failed login.
				if (ftp.isConnected()) ftp.disconnect();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Prompt per l'AI con i nomi della scheda; null se manca un nome.
	 */
	String aiPrompt() {
		if (!setDataPanel.initialized()) return null;
		// replace swaps every occurrence of each placeholder.
		return PROMPT.replace("&BOTNAME", setDataPanel.getBotName()).replace("&LOCALNAME", setDataPanel.getLocalName());
	}

	/**
	 * Testi della risposta AI (json) nella scheda; nomi e autore restano.
	 */
	void pasteAI(String json) {
		// Names and author come from the form and overwrite whatever the JSON held.
		PlantData plantData = new JsonGetAI().getDataAIFromJsonString(json);
		plantData.name = setDataPanel.getLocalName();
		plantData.botName = setDataPanel.getBotName();
		plantData.author = setDataPanel.getAuthor();
		setDataPanel.copyDataToCard(plantData);
	}
}
