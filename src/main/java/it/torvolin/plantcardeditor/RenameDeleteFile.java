package it.torvolin.plantcardeditor;

import java.io.File;

/*
Utilità per eliminare o rinominare file nelle cartelle delle piante
elencate in un file di testo.
*/

public class RenameDeleteFile { 
    /**
     * The list file is read in the constructor, so these paths must be valid before the instance
     * is built.
     */
    String mainFolder = "G:/Il mio Drive/ProgettoAlberi/2024/";
    String indexFile = "nomi_botanici-48.txt";
    String[] imgNames = new String[]{};
    String[] listFile;
    Utils utils;
    
    public RenameDeleteFile() {
        utils = new Utils();
        listFile = utils.loadTextFileToArray(mainFolder + indexFile);
    }
    
    void purgeOldFiles() {
        int startIndex, endIndex;
        String path, inPathname, ext;
        
        startIndex = 0;
        endIndex = listFile.length;
        System.out.println("startIndex: " + (startIndex + 0) + "  endIndex: " + endIndex);
        ext = "txt";
        for (int i = startIndex; i < endIndex; i++) {
            
            //Nomina il file da eliminare
            path = mainFolder + listFile[i] + "/";
            // For plant folder X this targets X/X.txt, for example Quercus/Quercus.txt.
            inPathname = path + listFile[i] + "." + ext;
            
            //Controlla se il nome del file da eliminare esiste e lo elimina
            if (utils.checkFolderFile(inPathname)) {
                System.out.println("Delete: " + inPathname);
                // The boolean returned by delete is ignored, so a failed deletion still logs as
                // deleted.
                new File(inPathname).delete();
            }
            else {
                System.out.println(inPathname + " non esiste!");
            }
        }
    }
    
    void deleteFile() {
        int startIndex, endIndex;
        String path, inPathname, ext;
        
        startIndex = 0;
        // Only the first listed plant is processed.
        endIndex = 1;
        System.out.println("startIndex: " + (startIndex + 0) + "  endIndex: " + endIndex);
        ext = null;
        for (int i = startIndex; i < endIndex; i++) {
            
            //Nomina il file da eliminare
            path = mainFolder + listFile[i] + "/";
            // ext is null, so the name built is X/X-pippo.null.
            inPathname = path + listFile[i] + "-pippo." + ext;
            
            //Controlla se il nome del file da eliminare esiste e lo elimina
            if (utils.checkFolderFile(inPathname)) {
                System.out.println("Delete: " + inPathname);
                new File(inPathname).delete();
            }
            else {
                System.out.println(inPathname + " non esiste!");
            }
        }
    }
    
    void renameImgFile() {
        int startIndex, endIndex;
        String pathFolder, inPathname, outPathname;
        // oldName and newName are paired by index and must keep the same length and order.
        String[] oldName = new String[]{"foglia-1", "foglia-2", "fiore-1", "fiore-2", "frutto-1", "frutto-2", "tronco-1", "tronco-2"};
        String[] newName = new String[]{"leaf-1", "leaf-2", "flower-1", "flower-2", "fruit-1", "fruit-2", "trunk-1", "trunk-2"};
        
        startIndex = 0;
        // With endIndex set to 0 the loop body never runs, so no images are renamed.
        endIndex = 0;
        System.out.println("startIndex: " + (startIndex + 0) + "  endIndex: " + endIndex);
        
        for (int i = startIndex; i < endIndex; i++) {
            
            //Nomina i file jpg
            pathFolder = mainFolder + listFile[i] + "/";
            for (int j = 0; j < oldName.length; j++) {
                inPathname = pathFolder + oldName[j] + ".jpg";
                outPathname = pathFolder + newName[j] + ".jpg";
                
                //Controlla se il nome del file da rinominare esiste e lo rinomina
                if (utils.checkFolderFile(inPathname)) {
                    System.out.println("Rename: " + inPathname + " to: " + outPathname);
                    // The result of renameTo is ignored, and an existing target file can make the
                    // rename fail silently.
                    new File(inPathname).renameTo(new File(outPathname));
                }
            }
        }
    }
    
    void renameFile() {
        int startIndex, endIndex;
        String path, inPathname, outPathname;
        
        startIndex = 0;
        endIndex = 1;
        System.out.println("startIndex: " + (startIndex + 0) + "  endIndex: " + endIndex);
        
        for (int i = startIndex; i < endIndex; i++) {
            
            //Nomina i file jpg
            path = mainFolder + "Plant_test/";
            inPathname = path + "foglia-1.jpg";
            outPathname = path + "leaf-1.jpg";
            
            //Controlla se il nome del file da rinominare esiste e lo segnala
            if (utils.checkFolderFile(inPathname)) {
                System.out.println("Rename: " + inPathname + " to: " + outPathname);
            }
            else {
                System.out.println(inPathname + " non esiste!");
            }
        }
    }
    
    public static void main(String[] args) {
        RenameDeleteFile app = new RenameDeleteFile(); 

        // Running main deletes the X/X.txt file in every listed plant folder.
        app.purgeOldFiles();
    }
}
