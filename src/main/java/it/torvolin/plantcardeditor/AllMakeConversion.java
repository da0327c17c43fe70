/*
 * Batch-converts the plant cards named in an index file. The constructor loads the folder names
 * into listFile. convertAll_OldTxtToJson then turns each old txt card into a card.plant JSON file,
 * and makeAll_JsonToHtml turns each card.plant into an index.html in the same folder. Each list
 * entry is both a subfolder of mainFolder and the base name of the txt file inside it. main
 * constructs the object only to load the list, then converts one fixed card and calls neither
 * batch method.
 */
package it.torvolin.plantcardeditor;

/**
 * Conversione in lotto di tutte le schede.
 * AllMakeConversion
 *
 */
public class AllMakeConversion {

    String mainFolder = "G:/Il mio Drive/ProgettoAlberi/2024/"; 
	String indexFile = "nomi_botanici-48.txt";
	String[] listFile;
	Utils utils = new Utils();
	
	public AllMakeConversion() {
		// Both batch methods index into listFile, so it must be filled here before either of them
		// runs.
		listFile = utils.loadTextFileToArray(mainFolder + indexFile);
	}

	/**
	 * Dalla vecchia struttura in formato txt si ricrea un file json
	 */
	void convertAll_OldTxtToJson() {
		
		int startIndex = 1;  // Salta il primo elemento dell'elenco
	    int endIndex = listFile.length;
	    // The printed bounds are shifted up by one, so a 10-entry list prints "startIndex: 2
	    // endIndex: 11" although the loop covers indexes 1 to 9.
	    System.out.println("startIndex: " + (startIndex + 1) + "  endIndex: " + (endIndex + 1));
	    
	    ConvertFilesToData convert = new ConvertFilesToData();
	    PlantData plantData;
	    ConvertJsonData convertJsonData = new ConvertJsonData();
	    String jsonString;
		String path;
		String inPathname;
		String outPathname;
	    for(int i = startIndex; i < endIndex; i++) {
	    	path = mainFolder + listFile[i] + "/";
	    	// For the entry Ulmus_minor this gives mainFolder + "Ulmus_minor/Ulmus_minor.txt".
	    	inPathname = path + listFile[i] + ".txt";
	    	System.out.println("inPathname: " + inPathname);
	    	// A missing txt (already purged) is skipped, so its card.plant stays as it is.
	    	if (!utils.checkFolderFile(inPathname)) continue;
	    	plantData = convert.getDataFromTxtFile(inPathname);
	    	outPathname = path + "card.plant";
	    	System.out.println("outPathname: " + outPathname);
	    	jsonString = convertJsonData.setJsonString(plantData);
	    	// This overwrites any existing card.plant, and the error flag it returns is ignored.
	    	// setJsonString writes no systematic block.
	    	convertJsonData.writeStringToFile(outPathname, jsonString);
	    }
	}
	
	/**
	 * Dal json si ricostruisce la pagina html
	 */
	void makeAll_JsonToHtml() {
		
		// Unlike the txt pass, this pass also processes entry 0.
		int startIndex = 0;  // Include il primo elemento dell'elenco
	    int endIndex = listFile.length;
	    System.out.println("startIndex: " + (startIndex + 1) + "  endIndex: " + (endIndex + 1));
	    
	    ConvertJsonData convertJsonData = new ConvertJsonData();
	    PlantData plantData;
	    MakeHtmlPage makePage = new MakeHtmlPage();
	    String jsonString;
		String path;
		String inPathname;
		String outPathname;
	    for(int i = startIndex; i < endIndex; i++) {
	    	path = mainFolder + listFile[i] + "/";
	    	inPathname = path + "card.plant";
	    	System.out.println(i + "> inPathname: " + inPathname);
	    	jsonString = convertJsonData.loadStringFromFile(inPathname);
	    	// loadStringFromFile returns null after a failed read, so an unreadable card skips its
	    	// folder and no index.html is written for it.
	    	if (jsonString == null || jsonString.isEmpty()) continue;
	    	plantData = convertJsonData.getDataFromJsonString(jsonString);
	    	outPathname = path + "index.html";
	    	System.out.println("outPathname: " + outPathname);
	    	makePage.writeFullPage(outPathname, plantData);
	    }
	}

	/**
	 * Main
	 * @param args
	 */
	public static void main(String[] args) {
		
		// The instance is discarded; only the list loading done by its constructor takes effect.
		new AllMakeConversion();
		
		// 1. Dalla vecchia struttura in formato txt si ricrea un file json
            String mainFolder = "G:/Il mio Drive/ProgettoAlberi/2024/";
            String plantName = "Ulmus_minor";
            String inPathname  = mainFolder + plantName + "/" + plantName + ".txt";
            String cardPathname = mainFolder + plantName + "/card.plant";
		    System.out.println("inPathname: " + inPathname);
		    System.out.println("cardPathname: " + cardPathname);
		    // Stops when checkFolderFile reports false for the txt path, leaving any existing card
		    // untouched.
		    if (!new Utils().checkFolderFile(inPathname)) return;
	        ConvertFilesToData convert = new ConvertFilesToData();
		    PlantData plantData = convert.getDataFromTxtFile(inPathname);
		    plantData.print();
		    ConvertJsonData convertJsonData = new ConvertJsonData();
		    String jsonString = convertJsonData.setJsonString(plantData);
		    convertJsonData.writeStringToFile(cardPathname, jsonString);
	}
}
