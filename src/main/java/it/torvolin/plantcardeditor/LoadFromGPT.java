package it.torvolin.plantcardeditor;

import java.util.Scanner;

/**
 * Load data from ChatGPT output file
 */

public class LoadFromGPT {

    Utils utils = new Utils();

    /**
     * Reads a text file where each section header is followed on the next line by its content.
     */
    void loadFile(String pathname) {
        String strData = utils.loadDataStringFromFile(pathname);

        System.out.println(strData);

        String s = null;
        PlantData plantData = new PlantData();
        plantData.empty();
        Scanner scan = new Scanner(strData);
        while (scan.hasNextLine()) {
            String line = scan.nextLine();
            // Blank lines are skipped, before header matching and after a header.
            if (line.isEmpty()) continue;

            // The value taken is only the first non-blank line after the header.
            if (line.contains("### **Descrizione")) {  //Sentence who proceed data to search
                s = nextText(scan);
                System.out.println("Main-Text: " + s);
                plantData.text = s;
                continue;
            }
            if (line.contains("### **Foglie")) {  //Sentence who proceed data to search
                s = nextText(scan);
                System.out.println("Leaf: " + s);
                plantData.leaf = s;
                continue;
            }
            if (line.contains("### **Fiori")) {  //Sentence who proceed data to search
                s = nextText(scan);
                System.out.println("Flower: " + s);
                plantData.flower = s;
                continue;
            }
            if (line.contains("### **Frutti")) {  //Sentence who proceed data to search
                s = nextText(scan);
                System.out.println("Fruit: " + s);
                plantData.fruit = s;
                continue;
            }
            if (line.contains("### **Tronco")) {  //Sentence who proceed data to search
                s = nextText(scan);
                System.out.println("Trunk: " + s);
                plantData.trunk = s;
                continue;
            }
            if (line.contains("### **Diffusione")) {  //Sentence who proceed data to search
                s = nextText(scan);
                System.out.println("Diffusion: " + s);
                plantData.diffusion = s;
                continue;
            }
            // Being the last check, this branch needs no continue.
            if (line.contains("### **Curiosità")) {  //Sentence who proceed data to search
                s = nextText(scan);
                System.out.println("Peculiarity: " + s);
                plantData.peculiarity = s;
            }
        }

        // The parsed data is only printed; nothing is returned or stored.
        plantData.print();
    }

    /**
     * First non-blank line after a header; empty when the header is the last line.
     */
    String nextText(Scanner scan) {
        String s = "";
        while (s.isEmpty() && scan.hasNextLine()) s = scan.nextLine();
        return s;
    }

    public static void main(String[] args) {
        String mainFolder = "G:/Il mio Drive/ProgettoAlberi/2024/";
        LoadFromGPT loadFromGPT = new LoadFromGPT();
        String base = "G:\\Il mio Drive\\ProgettoAlberi\\ChatGPT-Gemini\\";
        String pathname = base + "Gleditsia_triacanthos.txt";
        System.out.println(pathname);
        loadFromGPT.loadFile(pathname);
    }

}
