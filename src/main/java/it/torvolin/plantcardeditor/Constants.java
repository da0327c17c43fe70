/*
 * Holds the fixed values shared by the plant card editor. These are Italian menu and popup labels,
 * user messages, numeric action and answer codes, fonts and colours, and the names of the files
 * kept in each plant folder. It also holds the section headings, the image name prefixes and the
 * prompt text for an AI service. The interface declares no methods, and every member is a static
 * final value read by name.
 */
package it.torvolin.plantcardeditor;

import java.awt.Color;
import java.awt.Font;

public interface Constants {
	public final static String cvsId = "$Id: Constants.java,v 0.16 21-03-2025 23:59:59 devuser $";
 
    /**
     * These three answer codes must stay distinct, because callers tell the answers apart only by
     * their value.
     */
    public final static int CANCEL = 0;
    public final static int YES = 1;
    public final static int NO = 2;
    
	// Caratteri
	public final static Font LABEL_FONT       = new Font("Arial",Font.BOLD,12);
	public final static Font TEXT_INPUT_FONT  = new Font("Arial",Font.PLAIN,16);
    /**
     * Color.decode reads the hex string as RGB, so "#000080" gives red 0, green 0, blue 128.
     */
    public final static Color TITLE_COLOR = Color.decode("#000080");
    /**
     * "#800000" gives red 128, green 0, blue 0.
     */
    public final static Color NAME_COLOR = Color.decode("#800000");
    
    // Menu
    public final static String FILE            = "File";
    /**
     * Some labels share their text: EDIT_COPY and POP_COPY are both "Copia", and EDIT_CUT and
     * POP_CUT are both "Taglia". Code that identifies a menu item by comparing label text cannot
     * tell such pairs apart.
     */
    public final static String NEW             = "Nuovo";
    public final static String OPEN            = "Apri";
    public final static String SAVE            = "Salva";
    public final static String SAVE_NAME       = "Salva con nome";
    public final static String SAVE_FTP        = "FTP Upload";
    public final static String EXIT            = "Esci";
    public final static String EDIT            = "Modifica";
    public final static String EDIT_COPY       = "Copia";
    public final static String EDIT_PASTE      = "Incolla";
    public final static String EDIT_CUT        = "Taglia";
    public final static String POP_UNDO        = "Annulla";
    public final static String POP_REDO        = "Ripristina";
    public final static String POP_CUT         = "Taglia";
    public final static String POP_COPY        = "Copia";
    public final static String POP_PASTE       = "Incolla";
    public final static String POP_DELETE      = "";
    public final static String POP_SELECTALL   = "Seleziona tutto";
    public final static String SHOW_HTML_FILE  = "Html";
    public final static String ITEM_SHOW_HTML_FILE = "Mostra file html";
    public final static String AI              = "AI";
    public final static String COPY_AI         = "Copia prompt AI";
    public final static String PASTE_AI        = "Incolla da AI";
    public final static String HELP            = "?";
    public final static String INFO            = "Informazioni";
    
    // Testo
    public final static String FILE_DATA = "card.plant";
    public final static String FILE_HTML = "index.html";
    public final static String CONFIG_FILENAME = "config.properties";
    public final static String FTP_PROPS  = "ftp.properties";
    public final static String ARCHIVE_SELECT = "Selezione Cartella Archivio";
    public final static String DATA_SELECT    = "Selezione Cartella Dati";
    public final static String DATA_SAVED     = "Dati salvati.";
    public final static String FTP_UPLOADED   = "Trasferimento dati completato.";
    public final static String FTP_ERROR      = "Errore in FTP upload.";
    public final static String DATA_MISSING   = "Dati mancanti o incompleti.";
    public final static String SAVE_ASK       = "La scheda è stata modificata. Salvarla?";
    public final static String CLIPBOARD_EMPTY = "Nessun testo negli appunti.";
    public final static String CERROR = "Errore";
    public final static String CERROR_NODATA    = "Impossibile creare la pagina html per mancanza di dati.";
    /**
     * This message is built from FILE_DATA, so renaming the data file also changes the text shown
     * to the user.
     */
    public final static String FILE_DATA_ERROR    = "Errore. File '" + FILE_DATA + "' non trovato!";
    
    /**
     * The action codes need only be distinct; the numbering jumps from 4 to 14.
     */
    public final static int ACTION_NULL = 0;
    public final static int ACTION_NEW = 1;
    public final static int ACTION_OPEN = 2;
    public final static int ACTION_SAVE = 3;
    public final static int ACTION_SAVE_NAME = 4;
    public final static int ACTION_INFO = 14;
    
    // Card plant	
	public final static String AUTHOR        = "Autore(i)";	
    public final static String DESCRIPTION   = "Descrizione";
    
    public final static String LEAF          = "Foglia";
    public final static String FLOWER        = "Fiore";
    public final static String FRUIT         = "Frutto";
    public final static String TRUNK         = "Tronco";
    
    public final static String IMG1_TEXT   = "Didascalia 1";
    public final static String IMG2_TEXT   = "Didascalia 2";
    
    /**
     * There are six headings. The first four line up position by position with the four prefixes
     * of PARAG_IMG. "Curiosit&agrave;" uses an HTML entity, so it shows as an accented letter only
     * where the text is rendered as HTML.
     */
    public final static String[] PARAG_NAME = {"Foglie", "Fiori", "Frutti", "Tronco","Curiosit&agrave;","Diffusione"};
    public final static String[] PARAG_IMG = {"leaf", "flower", "fruit", "trunk"};
    /**
     * There are 11 names: the page, the card, main.jpg, and two images for each PARAG_IMG prefix,
     * e.g. "leaf" gives leaf-1.jpg and leaf-2.jpg.
     */
    public final static String[] FILE_NAMES = new String[]{"index.html", "card.plant",
                                                    "main.jpg","leaf-1.jpg","leaf-2.jpg","flower-1.jpg","flower-2.jpg",
                                                    "fruit-1.jpg","fruit-2.jpg","trunk-1.jpg","trunk-2.jpg"};
	
    /**
     * Earlier prompt without the "nome" field.
     */
    public final static String PROMPT000 = "Crea un file json dello \"&BOTNAME\" con solo i seguenti 7 campi: descrizione, foglie, fiori, frutti, tronco, diffusione, curiosità. Sostituisci \"&BOTNAME\" con \"&LOCALNAME\". Non usare array e non mettere le citazioni nel file json.";
    /**
     * &BOTNAME and &LOCALNAME are placeholders meant to be substituted before use.
     */
    public final static String PROMPT = "Crea un file json dello \"&BOTNAME\" con solo i seguenti 8 campi: nome, descrizione, foglie, fiori, frutti, tronco, diffusione, curiosità. Sostituisci \"&BOTNAME\" con \"&LOCALNAME\". Non usare array e non mettere le citazioni nel file json.";
}
