/*
 * Swing dialog helpers pick a folder or file, read a text data file into one string, load plant
 * data into the shared store and the editor panel, and decide where a card is saved. All dialog
 * methods share the chooser in jfc, and only fileSave assigns it, so it must be set before
 * folderChoose, fileOpen or folderOpen run.
 */
package it.torvolin.plantcardeditor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Scanner;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class OldMethods implements Constants {
    /**
     * Save mode read by fileSave, which compares it to ACTION_SAVE and sets it to ACTION_SAVE_NAME
     * whenever the dialog is forced.
     */
    int action;
    PlantData plantData;
    ConvertFilesToData convertFilesToData;
    Utils utils;
    SetDataPanel setDataPanel;
    JFileChooser jfc;
    SharedData shared;
    
    public OldMethods() {
    }
    
    /**
     * Returns the chosen folder's absolute path, or an empty string if the dialog is cancelled.
     */
    public String folderChoose() {
        String str = "";
        jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int r = jfc.showOpenDialog(null);
        if (r == JFileChooser.APPROVE_OPTION) {
            str = jfc.getSelectedFile().getAbsolutePath();
        }
        return str;
    }

	public String fileOpen() {
        File f;
        FileReader read;
        Scanner scan;
        String str = "";

        // Files-only mode, so the FileReader below gets a file rather than a folder.
        jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        int r = jfc.showOpenDialog(null);
        if (r == JFileChooser.APPROVE_OPTION) {
            f = new File(jfc.getSelectedFile().getAbsolutePath());
            System.out.println("320 >>> " + f.toString());
        }
        else {
            f = null;
        }
        if (f != null) {
            try {
                read = new FileReader(f);
                scan = new Scanner(read);

                // Blank lines are dropped and each kept line gets a trailing newline, so a file
                // holding "a", "", "b" yields "a\nb\n".
                while (scan.hasNextLine()) {
                    String line = scan.nextLine();
                    if (!line.isEmpty()) {
                        str = str + line + "\n";
                    }
                }
                scan.close();
            } 
            catch (FileNotFoundException ex) {
                JOptionPane.showMessageDialog(null, "File non trovato!");
            }
        }
        
        return str;
    }   

    /**
     * Reads the data file in the folder and parses it, then hands the result to the shared store
     * before the panel copies it onto the card, so both hold the same object as the plantData
     * field.
     */
    void loadFullData(String folderName) {
        String strData, pathname;

        // Joins with a backslash, so a folderName that already ends in a separator gives a doubled
        // one.
        pathname = folderName + "\\" + FILE_DATA;
        strData = utils.loadDataStringFromFile(pathname);
        plantData = convertFilesToData.getDataFromString(strData);
        shared.setPlantData(plantData);
        setDataPanel.copyDataToCard(plantData);
    }
    
    /**
     * Returns true only when the save dialog is approved; when the dialog is skipped the result is
     * false.
     */
    boolean fileSave(PlantData plantData) {
        int resSave;
        boolean saved = false;
        File fileData;
        String pathname, savePath;
        boolean withName;

        savePath = setDataPanel.baseFolderText.getText();
        boolean isPath = savePath != null && !savePath.isEmpty();
        pathname = savePath;

        System.out.println("394 pathname: " + pathname);

        // Only ACTION_SAVE with a non-empty base folder may skip the dialog; every other case forces
        // action to ACTION_SAVE_NAME and asks for a name.
        if (action == ACTION_SAVE && isPath) {
            // The dialog is shown only when utils.checkFolderFile reports false for the base path.
            withName = !utils.checkFolderFile(pathname);
        }
        else {
            action = ACTION_SAVE_NAME;
            withName = true;
        }
        System.out.println("405 withName: " + withName);
        if (withName) {
            // A new chooser replaces jfc and opens on the base path, and later folderChoose,
            // fileOpen and folderOpen calls reuse it.
            jfc = new JFileChooser();
            jfc.setSelectedFile(new File(pathname));
            resSave = jfc.showSaveDialog(null);
            
            if (resSave == JFileChooser.APPROVE_OPTION) {
                fileData = jfc.getSelectedFile();
                pathname = fileData.getAbsolutePath();
                saved = true;
            }
            else {
                System.out.println("414 non salvato!");
            }
        }
        System.out.println("410 Save: " + pathname);
        
        return saved;
    }
    
    /**
     * Works like fileOpen, but the user picks a folder and the file read is data.txt inside it,
     * joined with a backslash; a missing data.txt shows the not-found dialog and returns an empty
     * string.
     */
    public String folderOpen() {
        File f;
        FileReader read;
        Scanner scan;
        String str = "";

        jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int r = jfc.showOpenDialog(null);
        if (r == JFileChooser.APPROVE_OPTION) {
            f = new File(jfc.getSelectedFile().getAbsolutePath() + "\\data.txt");
        } 
        else
            f = null;
        if (f != null) {
            try {
                read = new FileReader(f);
                scan = new Scanner(read);

                while (scan.hasNextLine()) {
                    String line = scan.nextLine();
                    if (!line.isEmpty()) {
                        str = str + line + "\n";
                    }
                }
                scan.close();
            } 
            catch (FileNotFoundException ex) {
                JOptionPane.showMessageDialog(null, "File non trovato!");
            }
        }

        return str;
    }
}
