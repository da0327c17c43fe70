package it.torvolin.plantcardeditor;

/*
LE PAGINE HTML DEVONO ESSERE AGGIORNATE QUANDO:
	1)	si modifica una immagine;
	2)	si cambia la struttura o il contenuto della pagina web predefinita;
	3)	si aggiorna una o più schede da editor.

Il programma RefreshHtml si occupa dei punti 1) e 2).
Viene invocato direttamente a posteriori quando si verificano queste condizioni.
Aggiorna da cartella e lettura diretta del file dati uno alla volta o
tutti elencati in un file di testo.
*/

public class RefreshHtml { 

    /**
     * mainFolder must end with a separator, because plantName is appended directly, as in main's
     * folder ending with a slash.
     */
    boolean refreshSingleHtml(String mainFolder, String plantName) {
        boolean err;
        ConvertJsonData convertJsonData;
        PlantData plantData;
        String jsonString, pathname;
        MakeHtmlPage makePage;

        convertJsonData = new ConvertJsonData();
        // When card.plant is missing or empty, plantData stays null and that null is passed to
        // writeFullPage.
        plantData = null;

        //Legge il file json contenente tutti i dati della pianta
        pathname = mainFolder + plantName + "/";
        jsonString = convertJsonData.loadStringFromFile(pathname + "card.plant");
        if (jsonString != null && !jsonString.isEmpty()) {
            //Converte la stringa di dati in oggetto dati
            plantData = convertJsonData.getDataFromJsonString(jsonString);
        }
        
        //Crea la pagina html e la scrive nel adeguato
        makePage = new MakeHtmlPage();
        pathname = mainFolder + plantName + "/";
        // writeFullPage returns true on error, so the result is inverted: this method returns true
        // on success.
        err = makePage.writeFullPage(pathname + "index.html", plantData);
        if (!err)
            return true;
        else {
            System.out.println("Errore di scrittura!");
            return false;
        }
    }
    
    /**
     * Each line of the index file names one plant subfolder; a failed page only prints a message
     * and the loop continues.
     */
    void refreshFromList(String mainFolder, String indexPathname) {
        Utils utils;
        String[] listFile;
        int startIndex, endIndex;
        
        utils = new Utils();
        listFile = utils.loadTextFileToArray(indexPathname);

        startIndex = 0;
        endIndex = listFile.length;
        // The start index is printed one-based, so a 55-line list shows startIndex: 1 endIndex:
        // 55.
        System.out.println("startIndex: " + (startIndex + 1) + "  endIndex: " + endIndex);
        for (int i = startIndex; i < endIndex; i++) {
            System.out.println(mainFolder + listFile[i]);
            refreshSingleHtml(mainFolder, listFile[i]);
        }
    }
    
    public static void main(String[] args) {
        RefreshHtml app = new RefreshHtml(); 
        String mainFolder = "G:/Il mio Drive/ProgettoAlberi/Archivio2024/";
        app.refreshFromList(mainFolder, mainFolder + "Elenco-55-items.txt");

    }
}
