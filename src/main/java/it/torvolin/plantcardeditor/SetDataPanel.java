/*
 * Builds a Swing form for one plant card and moves its contents to and from a PlantData record.
 * The form has botanical and local names, an author, a main description, leaf, flower, fruit and
 * trunk sections (each a text area plus two image fields), and note and diffusion areas.
 * editDataPanel must run first, because it creates every field that the other methods read or
 * write. copyDataToCard fills the fields, unescaping HTML entities. copyCardToData and isChanged
 * read the fields back, encoding them with Utils.codeToHtml. The record and the interface language
 * come from the SharedData singleton at construction, and copyCardToData stores the record back
 * there.
 */
package it.torvolin.plantcardeditor;

import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * The label, font and color constants used here without qualification, such as BOT_NAME_LABEL,
 * TEXT_INPUT_FONT and LABEL_FONT, come from the implemented interfaces Constants and Languages.
 */
public class SetDataPanel implements Constants, Languages  {

	public static String cvsId = "$Id: SetDataPanel.java,v 0.2 14/06/2024 23:59:59 jdoe $";

	// Text panels 
	private JTextField authorText;	
	/**
	 * Like authorText, these fields stay null until editDataPanel assigns them, so calling
	 * copyDataToCard, copyCardToData, isChanged or the getters before it throws
	 * NullPointerException.
	 */
	private JTextField localNameText;
	private JTextField botNameText;			
	private JTextArea mainTextArea;
	private JTextArea leafTextArea;
	private JTextArea flowerTextArea;	
	private JTextArea fruitTextArea; 
	private JTextArea trunkTextArea;
	private JTextArea noteTextArea;
	private JTextArea diffTextArea;

	/**
	 * Attributi di utilità
	 */	
	public JTextField baseFolderText; // Dump folder
	public JTextField folderNameText; // Final dump folder

	// Images panels
	private JTextField img1LeafText;
	/**
	 * Each of the four sections has two image fields. They go through the same unescape and
	 * codeToHtml conversion as the text areas.
	 */
	private JTextField img2LeafText;
	private JTextField img1FlowerText;
	private JTextField img2FlowerText;
	private JTextField img1FruitText;
	private JTextField img2FruitText;
	private JTextField img1TrunkText;
	private JTextField img2TrunkText;
	
	UtilGUI utilGUI = new UtilGUI();
	
	private final Locale locale = Locale.getDefault();
	/**
	 * Locale.getLanguage gives the lowercase language code of the default locale at construction,
	 * for example "it" when the JVM runs with an Italian locale.
	 */
	final String langId = locale.getLanguage(); // Lingua di installazione

	/**
	 * Index into per-language label arrays such as BOT_NAME_LABEL. The constructor overwrites it,
	 * so it must stay within those arrays' bounds.
	 */
	private int language = 0; // Lingua dell'interfaccia
	/**
	 * Column counts scale with the input font. For a 14-point font, text fields get (int) 33.6 =
	 * 33 columns, the author field 66, and text areas 28.
	 */
	private int textCols = (int) (2.4 * TEXT_INPUT_FONT.getSize()); // Numero di colonne per il testo
	private int areaCols = 2 * TEXT_INPUT_FONT.getSize(); // Numero di colonne per le aree di testo
	
	SharedData shared = SharedData.getInstance();
	/**
	 * Set in the constructor to the very object SharedData held then, so copyCardToData edits that
	 * shared object in place.
	 */
	PlantData plantData = null;
	
	//----------------------------------------------------------------
	
	public SetDataPanel() {
		
		// Both values are read only once. A later SharedData.setLanguage or setPlantData does not
		// reach this panel's labels or its plantData field.
		language = shared.getLanguage(); 
		plantData = shared.getPlantData();
	}
	
	//----------------------------------------------------------------
	
	/**
	 * 
	 * @return the editor panel
	 */
	public JPanel editDataPanel() {
		
		// Tagged panel to be inserted into scroll pane
		JPanel mainPanel = new JPanel();
		// Sections stack top to bottom in the order they are added at the end of this method.
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.setVisible(true);
		
		// Header
		JPanel headerPanel = utilGUI.titledPanel("", BoxLayout.Y_AXIS, TitledBorder.CENTER, LABEL_FONT, TITLE_COLOR);
		
		// Names
		JPanel namePanel = utilGUI.titledPanel("", BoxLayout.X_AXIS, TitledBorder.CENTER, LABEL_FONT, TITLE_COLOR);
		botNameText = utilGUI.customText("", textCols, TEXT_INPUT_FONT);
		// Only the two name labels are indexed by language. The other titles are single constants,
		// and "Note" and "Diffusione" are literals, so they don't follow the language setting.
		JPanel botNamePanel = utilGUI.textPanel(BOT_NAME_LABEL[language], botNameText, null, LABEL_FONT, NAME_COLOR);
		localNameText = utilGUI.customText("", textCols, TEXT_INPUT_FONT);
		JPanel localNamePanel = utilGUI.textPanel(LOCAL_NAME_LABEL[language], localNameText, null, LABEL_FONT, NAME_COLOR);
		namePanel.add(botNamePanel);
		namePanel.add(localNamePanel);
				
		// Author(s)
		authorText = utilGUI.customText("", 2*textCols, TEXT_INPUT_FONT);
		JPanel authorTextPanel = utilGUI.textPanel(AUTHOR, authorText, null, LABEL_FONT, TITLE_COLOR);
								
		// Add header 
		headerPanel.add(namePanel);
		headerPanel.add(authorTextPanel);

		// Main text
		JPanel mainTextPanel = utilGUI.titledPanel(DESCRIPTION, BoxLayout.Y_AXIS, TitledBorder.LEFT, LABEL_FONT, TITLE_COLOR);	
		// Each area starts at one row. customTextArea turns on word wrapping, so long text wraps
		// rather than widening the form.
		mainTextArea = utilGUI.customTextArea(1, areaCols, TEXT_INPUT_FONT); 
		mainTextPanel.add(mainTextArea);
		
		// Leaf
		JPanel leafTextPanel = utilGUI.titledPanel(LEAF, BoxLayout.Y_AXIS, TitledBorder.LEFT, LABEL_FONT, TITLE_COLOR);		
		leafTextArea = utilGUI.customTextArea(1, areaCols, TEXT_INPUT_FONT); 
		// A plain JPanel uses FlowLayout, so the two image rows sit side by side and wrap onto a
		// new line when the panel is too narrow.
		JPanel imgLeafPanel = new JPanel();
		img1LeafText = utilGUI.customText("", textCols, TEXT_INPUT_FONT);
		JPanel img1LeafPanel = utilGUI.textPanel(IMG1_TEXT, img1LeafText, null, LABEL_FONT, TITLE_COLOR);
		img1LeafPanel.add(img1LeafText);
		imgLeafPanel.add(img1LeafPanel);
		img2LeafText = utilGUI.customText("", textCols, TEXT_INPUT_FONT);
		JPanel img2LeafPanel = utilGUI.textPanel(IMG2_TEXT, img2LeafText, null, LABEL_FONT, TITLE_COLOR);
		img2LeafPanel.add(img2LeafText);
		imgLeafPanel.add(img2LeafPanel);
		leafTextPanel.add(leafTextArea);
		leafTextPanel.add(imgLeafPanel);
		
		// Flower
		JPanel flowerTextPanel = utilGUI.titledPanel(FLOWER, BoxLayout.Y_AXIS, TitledBorder.LEFT, LABEL_FONT, TITLE_COLOR);			
		flowerTextArea = utilGUI.customTextArea(1, areaCols, TEXT_INPUT_FONT); 
		JPanel imgFlowerPanel = new JPanel();
		img1FlowerText = utilGUI.customText("", textCols, TEXT_INPUT_FONT);
		JPanel img1FlowerPanel = utilGUI.textPanel(IMG1_TEXT, img1FlowerText, null, LABEL_FONT, TITLE_COLOR);
		img1FlowerPanel.add(img1FlowerText);
		imgFlowerPanel.add(img1FlowerPanel);
		img2FlowerText = utilGUI.customText("", textCols, TEXT_INPUT_FONT);
		JPanel img2FlowerPanel = utilGUI.textPanel(IMG2_TEXT, img2FlowerText, null, LABEL_FONT, TITLE_COLOR);
		img2FlowerPanel.add(img2FlowerText);
		imgFlowerPanel.add(img2FlowerPanel);
		flowerTextPanel.add(flowerTextArea);
		flowerTextPanel.add(imgFlowerPanel);
		
		// Fruit
		JPanel fruitTextPanel = utilGUI.titledPanel(FRUIT, BoxLayout.Y_AXIS, TitledBorder.LEFT, LABEL_FONT, TITLE_COLOR);			
		fruitTextArea = utilGUI.customTextArea(1, areaCols, TEXT_INPUT_FONT); 
		JPanel imgFruitPanel = new JPanel();
		img1FruitText = utilGUI.customText("", textCols, TEXT_INPUT_FONT);
		JPanel img1FruitPanel = utilGUI.textPanel(IMG1_TEXT, img1FruitText, null, LABEL_FONT, TITLE_COLOR);
		img1FruitPanel.add(img1FruitText);
		imgFruitPanel.add(img1FruitPanel);
		img2FruitText = utilGUI.customText("", textCols, TEXT_INPUT_FONT);
		JPanel img2FruitPanel = utilGUI.textPanel(IMG2_TEXT, img2FruitText, null, LABEL_FONT, TITLE_COLOR);
		img2FruitPanel.add(img2FruitText);
		imgFruitPanel.add(img2FruitPanel);
		fruitTextPanel.add(fruitTextArea);
		fruitTextPanel.add(imgFruitPanel);
		
		// Trunk
		JPanel trunkTextPanel = utilGUI.titledPanel(TRUNK, BoxLayout.Y_AXIS, TitledBorder.LEFT, LABEL_FONT, TITLE_COLOR);		
		trunkTextArea = utilGUI.customTextArea(1, areaCols, TEXT_INPUT_FONT); 
		JPanel imgTrunkPanel = new JPanel();
		img1TrunkText = utilGUI.customText("", textCols, TEXT_INPUT_FONT);
		JPanel img1TrunkPanel = utilGUI.textPanel(IMG1_TEXT, img1TrunkText, null, LABEL_FONT, TITLE_COLOR);
		img1TrunkPanel.add(img1TrunkText);
		imgTrunkPanel.add(img1TrunkPanel);
		img2TrunkText = utilGUI.customText("", textCols, TEXT_INPUT_FONT);
		JPanel img2TrunkPanel = utilGUI.textPanel(IMG2_TEXT, img2TrunkText, null, LABEL_FONT, TITLE_COLOR);
		img2TrunkPanel.add(img2TrunkText);
		imgTrunkPanel.add(img2TrunkPanel);
		trunkTextPanel.add(trunkTextArea);
		trunkTextPanel.add(imgTrunkPanel);

		// Note
		JPanel noteTextPanel = utilGUI.titledPanel("Note", BoxLayout.Y_AXIS, TitledBorder.LEFT, LABEL_FONT, TITLE_COLOR);			
		noteTextArea = utilGUI.customTextArea(1, areaCols, TEXT_INPUT_FONT); 
		noteTextPanel.add(noteTextArea);
		
		// Diffusion
		JPanel diffTextPanel = utilGUI.titledPanel("Diffusione", BoxLayout.Y_AXIS, TitledBorder.LEFT, LABEL_FONT, TITLE_COLOR);						
		diffTextArea = utilGUI.customTextArea(1, areaCols, TEXT_INPUT_FONT); 
		diffTextPanel.add(diffTextArea);
			
		// Put together panels
		mainPanel.add(headerPanel);
		mainPanel.add(mainTextPanel);
		mainPanel.add(leafTextPanel);
		mainPanel.add(flowerTextPanel);
		mainPanel.add(fruitTextPanel);
		mainPanel.add(trunkTextPanel);
		mainPanel.add(noteTextPanel);
		mainPanel.add(diffTextPanel);		
		
		return mainPanel;
	}
	
	//------------------------------------------------------------------
	
	/**
	 * Copia i dati testuali nella scheda.
	 * Decodifica le entità HTML
	 */
	void copyDataToCard(PlantData plantData) {

		authorText.setText(UnEscapeHtml.unescapeHTML(plantData.author)); 
		// Both names are set verbatim, without unescaping, matching copyCardToData, which stores
		// them without codeToHtml.
		localNameText.setText(plantData.name);
		botNameText.setText(plantData.botName); 
		mainTextArea.setText(UnEscapeHtml.unescapeHTML(plantData.text)); 
		leafTextArea.setText(UnEscapeHtml.unescapeHTML(plantData.leaf));
		img1LeafText.setText(UnEscapeHtml.unescapeHTML(plantData.leaf_img1));
		img2LeafText.setText(UnEscapeHtml.unescapeHTML(plantData.leaf_img2)); 
		flowerTextArea.setText(UnEscapeHtml.unescapeHTML(plantData.flower));
		img1FlowerText.setText(UnEscapeHtml.unescapeHTML(plantData.flower_img1)); 
		img2FlowerText.setText(UnEscapeHtml.unescapeHTML(plantData.flower_img2)); 
		fruitTextArea.setText(UnEscapeHtml.unescapeHTML(plantData.fruit));
		img1FruitText.setText(UnEscapeHtml.unescapeHTML(plantData.fruit_img1)); 
		img2FruitText.setText(UnEscapeHtml.unescapeHTML(plantData.fruit_img2)); 
		trunkTextArea.setText(UnEscapeHtml.unescapeHTML(plantData.trunk));
		img1TrunkText.setText(UnEscapeHtml.unescapeHTML(plantData.trunk_img1)); 
		img2TrunkText.setText(UnEscapeHtml.unescapeHTML(plantData.trunk_img2)); 
		noteTextArea.setText(UnEscapeHtml.unescapeHTML(plantData.peculiarity));
		diffTextArea.setText(UnEscapeHtml.unescapeHTML(plantData.diffusion));		
	}

	//------------------------------------------------------------------

	/**
	 * Legge i dati dalla scheda e li memorizza
	 * @return dati della scheda
	 */
	PlantData copyCardToData() {
		
		Utils enc = new Utils();

		// Dati 
		plantData.author = enc.codeToHtml(authorText.getText());
		// The local name is stored as typed. The botanical name is normalised by checkBotname, so
		// "QUERCUS robur" is saved as "Quercus robur" while the field still shows the typed text.
		plantData.name = localNameText.getText();
		plantData.botName = checkBotname(botNameText.getText());
		plantData.text = enc.codeToHtml(mainTextArea.getText());
		plantData.leaf = enc.codeToHtml(leafTextArea.getText());
		plantData.leaf_img1 = enc.codeToHtml(img1LeafText.getText());
		plantData.leaf_img2 = enc.codeToHtml(img2LeafText.getText());
		plantData.flower = enc.codeToHtml(flowerTextArea.getText());
		plantData.flower_img1 = enc.codeToHtml(img1FlowerText.getText());
		plantData.flower_img2 = enc.codeToHtml(img2FlowerText.getText());
		plantData.fruit = enc.codeToHtml(fruitTextArea.getText());
		plantData.fruit_img1 = enc.codeToHtml(img1FruitText.getText());
		plantData.fruit_img2 = enc.codeToHtml(img2FruitText.getText());
		plantData.trunk = enc.codeToHtml(trunkTextArea.getText());
		plantData.trunk_img1 = enc.codeToHtml(img1TrunkText.getText());
		plantData.trunk_img2 = enc.codeToHtml(img2TrunkText.getText());
		plantData.peculiarity = enc.codeToHtml(noteTextArea.getText());
		plantData.diffusion = enc.codeToHtml(diffTextArea.getText());
		
		// Puts the record back into the singleton, replacing any different record another caller
		// stored there after this panel was built.
		shared.setPlantData(plantData);
		
		return plantData;
	}

	//------------------------------------------------------------------

	/**
	 * Verifica se i dati della card sono cambiati rispetto a quelli memorizzati
	 * @param p Dati memorizzati
	 * @return true se sono cambiati
	 */
	boolean isChanged(PlantData p) {
		
		// A card whose two names are both blank always counts as unchanged, even if its other
		// fields hold text.
		if ( isEmpty() ) return false;

		Utils enc = new Utils();
		
		// Uses && in order, so it stops at the first field that differs. A null field in p throws
		// NullPointerException. The local name and botanical name are compared with the raw field
		// text, and every other field with its codeToHtml form.
		boolean equals = 	
				p.author.equals(enc.codeToHtml(authorText.getText()))
				&& p.name.equals(localNameText.getText())
				&& p.botName.equals(botNameText.getText())
				&& p.text.equals(enc.codeToHtml(mainTextArea.getText()))
				&& p.leaf.equals(enc.codeToHtml(leafTextArea.getText()))
				&& p.leaf_img1.equals(enc.codeToHtml(img1LeafText.getText()))
				&& p.leaf_img2.equals(enc.codeToHtml(img2LeafText.getText()))
				&& p.flower.equals(enc.codeToHtml(flowerTextArea.getText()))
				&& p.flower_img1.equals(enc.codeToHtml(img1FlowerText.getText()))
				&& p.flower_img2.equals(enc.codeToHtml(img2FlowerText.getText()))			
				&& p.fruit.equals(enc.codeToHtml(fruitTextArea.getText()))		
				&& p.fruit_img1.equals(enc.codeToHtml(img1FruitText.getText()))
				&& p.fruit_img2.equals(enc.codeToHtml(img2FruitText.getText()))
				&& p.trunk.equals(enc.codeToHtml(trunkTextArea.getText()))					
				&& p.trunk_img1.equals(enc.codeToHtml(img1TrunkText.getText()))
				&& p.trunk_img2.equals(enc.codeToHtml(img2TrunkText.getText()))
				&& p.peculiarity.equals(enc.codeToHtml(noteTextArea.getText()))
				&& p.diffusion.equals(enc.codeToHtml(diffTextArea.getText()));

		// True as soon as any one compared field differs from the stored record.
		return !equals;
	}
	
	/**
	 * Svuota i campi della card e ritorna dati vuoti
	 * @return Dati vuoti
	 */
	PlantData clearData(PlantData p) {
		
		p.empty();
		// After p.empty() resets the record, the fields show whatever values empty() leaves,
		// passed through the same conversions as any loaded record.
		copyDataToCard(p);
		return p;
	}
	
	
	/**
	 * These getters return the raw field text. getBotName does not apply checkBotname.
	 */
	public String getBotName() {
		return botNameText.getText();
	}
	
	public String getLocalName() {
		return localNameText.getText();
	}	
	
	public String getAuthor() {
		return authorText.getText();
	}
	
	/**
	 * Restituisce nome cartella derivato dal botanico.
	 * Inserisce underscore al posto degli spazi
	 * @return Nome cartella
	 */
	public  String getFolderName() {

		// Example: "quercus robur var. pyrenaica" becomes "Quercus robur var. pyrenaica", then
		// "Quercus_robur_var._pyrenaica" after spaces are replaced, then
		// "Quercus_robur_var_pyrenaica".
		String s = checkBotname(botNameText.getText());
		s = s.replace(' ', '_');
		return s.replace("var.", "var");

	}

	/**
	 * Controlla  e corregge il nome scientifico
	 * @param s
	 * @return
	 */
	String checkBotname(String s) {

		// Lowercases first, so only the first character ends up capitalised: "ROSA CANINA" becomes
		// "Rosa canina". The empty check avoids substring on "". A null argument throws
		// NullPointerException.
		s = s.toLowerCase();
		if (s.isEmpty()) return s;
		return s.substring(0, 1).toUpperCase() + s.substring(1);
	}
	
	boolean isEmpty() {
		
		// True only when both names are empty. If just one is filled, both this and initialized
		// return false. Spaces alone count as content.
		return ( localNameText.getText().isEmpty() && botNameText.getText().isEmpty() );
	}

	boolean initialized() {
		return ( !localNameText.getText().isEmpty() && !botNameText.getText().isEmpty() );
	}
}
