/*
 * Reads and writes the old line-based txt card format, where each line is "Key: value". The two
 * parse methods differ only in their source, a file path or an in-memory string. Both run the same
 * if-else chain over the lines and fill one PlantData field per recognised key. saveTextFile
 * writes those keys back in a fixed order. A "Sistematica:" header line is followed by four lines
 * that the parsers consume by position rather than by key.
 */
package it.torvolin.plantcardeditor;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Lettura testo fisso con campi definiti e varaibile tipizzata per lettura di un PlantData.
 * Scrittura in un file di testo.
 *
 */
public class ConvertFilesToData {
	public static String cvsId = "$Id: ConvertFilesToData.java,v 0.1 01/04/2024 23:59:59 devuser $";
	
	/**
	 * The shared Utils instance reads the file text and splits it into lines.
	 */
	Utils utils = new Utils();
	
	/**
	 * Lettura da file esterno.
	 * @return PlantData
	 */
	public PlantData getDataFromTxtFile(String pathname) {
		
		String strData = utils.getChar(pathname);
		String[] lines = utils.loadStringToArray(strData);
		int nLines = lines.length;
		PlantData plantData = new PlantData();
		// Fields whose key never appears keep the values set by empty().
		plantData.empty();  // Dati iniziali vuoti
		for(int i = 0; i < nLines; i++) {   // Scorrere le linee del file
			// A key matches only when the lowercased, trimmed line begins with it, and the colon
			// is part of the match. So "nome:" does not catch "NomeBot: Ulmus minor", and
			// "foglia:" does not catch "Foglia1: x". For "NomeBot: Ulmus minor", substring(8)
			// gives " Ulmus minor", which trims to "Ulmus minor". A line that matches no key is
			// ignored.
			if (lines[i].toLowerCase().trim().indexOf("nome:") == 0)
				plantData.name = lines[i].substring("nome".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("nomebot:") == 0)
				plantData.botName = lines[i].substring("nomebot".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("testo:") == 0)
				plantData.text = lines[i].substring("testo".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("foglia:") == 0)
				plantData.leaf = lines[i].substring("foglia".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("foglia1:") == 0)
				plantData.leaf_img1 = lines[i].substring("foglia1".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("foglia2:") == 0)
				plantData.leaf_img2 = lines[i].substring("foglia2".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("fiore:") == 0)
				plantData.flower = lines[i].substring("fiore".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("fiore1:") == 0)
				plantData.flower_img1 = lines[i].substring("fiore1".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("fiore2:") == 0)
				plantData.flower_img2 = lines[i].substring("fiore2".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("frutto:") == 0)
				plantData.fruit = lines[i].substring("frutto".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("frutto1:") == 0)
				plantData.fruit_img1 = lines[i].substring("frutto1".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("frutto2:") == 0)
				plantData.fruit_img2 = lines[i].substring("frutto2".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("tronco:") == 0)
				plantData.trunk = lines[i].substring("tronco".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("tronco1:") == 0)
				plantData.trunk_img1 = lines[i].substring("tronco1".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("tronco2:") == 0)
				plantData.trunk_img2 = lines[i].substring("tronco2".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("note:") == 0)
				plantData.peculiarity = lines[i].substring("note".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("diffusione:") == 0)
				plantData.diffusion = lines[i].substring("diffusione".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("sistematica:") == 0) {
				// The four lines after the header are taken in order whatever their keys. Each
				// value is cut at the expected key length plus one, e.g. "Classe: X" is cut at 7,
				// which leaves " X" and then "X". Fewer than four following lines runs past the
				// array and throws ArrayIndexOutOfBoundsException. After the fourth line the loop
				// carries on from the next one.
				i++; plantData.systemDiv = lines[i].substring("divisione".length() + 1).trim();
				i++; plantData.systemCla = lines[i].substring("classe".length() + 1).trim();
				i++; plantData.systemOrd = lines[i].substring("ordine".length() + 1).trim();
				i++; plantData.systemFam = lines[i].substring("famiglia".length() + 1).trim();
			}
		}
		// If the same key appears more than once, the last occurrence wins.
		return plantData;
	}

	/**
	 * Lettura da stringa.
	 * @return PlantData
	 */
	public PlantData getDataFromString(String strData) {
		
		// This chain repeats getDataFromTxtFile on text already in memory; a key added to one
		// chain must also be added to the other.
		String[] lines = utils.loadStringToArray(strData);
		int nLines = lines.length;
		PlantData plantData = new PlantData();
		plantData.empty();  // Dati iniziali vuoti
		for(int i = 0; i < nLines; i++) {   // Scorrere le linee del testo
			// The matching and value-cutting rules here are the same as in getDataFromTxtFile.
			if (lines[i].toLowerCase().trim().indexOf("nome:") == 0)
				plantData.name = lines[i].substring("nome".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("nomebot:") == 0)
				plantData.botName = lines[i].substring("nomebot".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("testo:") == 0)
				plantData.text = lines[i].substring("testo".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("foglia:") == 0)
				plantData.leaf = lines[i].substring("foglia".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("foglia1:") == 0)
				plantData.leaf_img1 = lines[i].substring("foglia1".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("foglia2:") == 0)
				plantData.leaf_img2 = lines[i].substring("foglia2".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("fiore:") == 0)
				plantData.flower = lines[i].substring("fiore".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("fiore1:") == 0)
				plantData.flower_img1 = lines[i].substring("fiore1".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("fiore2:") == 0)
				plantData.flower_img2 = lines[i].substring("fiore2".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("frutto:") == 0)
				plantData.fruit = lines[i].substring("frutto".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("frutto1:") == 0)
				plantData.fruit_img1 = lines[i].substring("frutto1".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("frutto2:") == 0)
				plantData.fruit_img2 = lines[i].substring("frutto2".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("tronco:") == 0)
				plantData.trunk = lines[i].substring("tronco".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("tronco1:") == 0)
				plantData.trunk_img1 = lines[i].substring("tronco1".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("tronco2:") == 0)
				plantData.trunk_img2 = lines[i].substring("tronco2".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("note:") == 0)
				plantData.peculiarity = lines[i].substring("note".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("diffusione:") == 0)
				plantData.diffusion = lines[i].substring("diffusione".length() + 1).trim();
			else
			if (lines[i].toLowerCase().trim().indexOf("sistematica:") == 0) {
				// The same positional rule applies here: four lines must follow the header.
				i++; plantData.systemDiv = lines[i].substring("divisione".length() + 1).trim();
				i++; plantData.systemCla = lines[i].substring("classe".length() + 1).trim();
				i++; plantData.systemOrd = lines[i].substring("ordine".length() + 1).trim();
				i++; plantData.systemFam = lines[i].substring("famiglia".length() + 1).trim();
			}
		}
		return plantData;
	}

	/**
	 * Salvataggio su file (txt).
	 * @param pathname
	 * @param plantData
	 * @return err (true se c'è stata un'eccezione).
	 */
	public boolean saveTextFile(String pathname, PlantData plantData) {
		
		// FileWriter replaces any existing file, and try-with-resources closes it on every path.
		try (FileWriter writer = new FileWriter(pathname)) {
			// Each key is written with the spelling and the ": " separator the parsers expect, so
			// the file reads back. A null field is written as the text "null". A value containing
			// a newline reads back only up to that newline, because the rest forms a line that
			// matches no key unless it starts with one.
			writer.write("Nome: " + plantData.name + "\n");
			writer.write("NomeBot: " + plantData.botName + "\n");
			writer.write("Testo: " + plantData.text + "\n");
			writer.write("Foglia: " + plantData.leaf + "\n");
			writer.write("Foglia1: " + plantData.leaf_img1 + "\n");
			writer.write("Foglia2: " + plantData.leaf_img2 + "\n");
			writer.write("Fiore: " + plantData.flower + "\n");
			writer.write("Fiore1: " + plantData.flower_img1 + "\n");
			writer.write("Fiore2: " + plantData.flower_img2 + "\n");
			writer.write("Frutto: " + plantData.fruit + "\n");
			writer.write("Frutto1: " + plantData.fruit_img1 + "\n");
			writer.write("Frutto2: " + plantData.fruit_img2 + "\n");
			writer.write("Tronco: " + plantData.trunk + "\n");
			writer.write("Tronco1: " + plantData.trunk_img1 + "\n");
			writer.write("Tronco2: " + plantData.trunk_img2 + "\n");			
			writer.write("Note: " + plantData.peculiarity + "\n");
			writer.write("Diffusione: " + plantData.diffusion + "\n");
			// The header stands alone, and the four systematic lines must follow it directly in
			// this order, because the parsers read them by position.
			writer.write("Sistematica:\n");
			writer.write("Divisione: " + plantData.systemDiv + "\n");
			writer.write("Classe: " + plantData.systemCla + "\n");
			writer.write("Ordine: " + plantData.systemOrd + "\n");
			writer.write("Famiglia: " + plantData.systemFam + "\n");
			writer.flush();
			// The result is an error flag, so false means the write succeeded.
			return false;
		} catch(IOException | RuntimeException e) {
            e.printStackTrace();
            return true;
        }		
		
	}
	
}
