/*
 * Converts between PlantData and the JSON text kept in card.plant files. Reading parses the text
 * with org.json and copies only the keys present. Writing builds the JSON by concatenating strings
 * through addItem and addMainItem, escaping backslashes and quotes and turning newlines into
 * spaces. loadStringFromFile and writeStringToFile move the text to and from disk, and report
 * failures on the console and in a Swing dialog.
 */
package it.torvolin.plantcardeditor;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Objects;

import javax.swing.JOptionPane;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Esportazione dei dati in json e viceversa.
 * 
 */
public class ConvertJsonData {
	public static String cvsId = "$Id: ConvertJsonData.java,v 0.3 23/09/2024 23:59:59 devuser $";

	/**
	 * PlantData da stringa Json
	 * 
	 */
	public PlantData getDataFromJsonString(String jsonString) {
		  PlantData plantData = new PlantData();
		  plantData.empty();
		  try {
		    // A null string makes requireNonNull throw a NullPointerException, which the
		    // JSONException handler does not catch, so it reaches the caller.
		    JSONObject obj = new JSONObject(Objects.requireNonNull(jsonString));
		    if (obj.has("author")) plantData.author = obj.getString("author");
		    if (obj.has("name")) plantData.name = obj.getString("name");
		    if (obj.has("nameBot"))  {
		    	plantData.botName = obj.getString("nameBot");
		    }
		    // Parentheses are stripped whether or not nameBot was present, e.g. "(Ulmus minor)"
		    // becomes "Ulmus minor".
		    plantData.botName = plantData.botName.replace("(", "");
		    plantData.botName = plantData.botName.replace(")", "");
		    if (obj.has("mainText")) plantData.text = obj.getString("mainText");
		    if (obj.has("note")) plantData.peculiarity = obj.getString("note");
		    if (obj.has("diffusion")) plantData.diffusion = obj.getString("diffusion");			    
			// Each part is a nested object with text, img1 and img2 members.
			JSONObject leaf = obj.optJSONObject("leaf");
			JSONObject flower = obj.optJSONObject("flower");
			JSONObject fruit = obj.optJSONObject("fruit");
			JSONObject trunk = obj.optJSONObject("trunk");
			// optJSONObject gives null for an absent or non-object part, which is then skipped.
			if (leaf != null) {
				  // getString throws JSONException when a member is missing. Parsing then stops at
				  // the handler, and the fields set so far are kept.
				  plantData.leaf = leaf.getString("text");
				  plantData.leaf_img1 = leaf.getString("img1");
				  plantData.leaf_img2 = leaf.getString("img2");
			}
			if (flower != null) {
				  plantData.flower = flower.getString("text");
				  plantData.flower_img1 = flower.getString("img1");
				  plantData.flower_img2 = flower.getString("img2");
			}
			if (fruit != null) {
				  plantData.fruit = fruit.getString("text");
				  plantData.fruit_img1 = fruit.getString("img1");
				  plantData.fruit_img2 = fruit.getString("img2");
			}
			if (trunk != null) {
				  plantData.trunk = trunk.getString("text");
				  plantData.trunk_img1 = trunk.getString("img1");
				  plantData.trunk_img2 = trunk.getString("img2");
			}
		  } catch (JSONException exc) {
			  exc.printStackTrace();
			  // After the dialog, the partly filled plantData is still returned, so callers cannot
			  // tell that a failure happened.
			  JOptionPane.showMessageDialog(null, "JSON Error on ConvertJsonData.getDataFromJsonString()");
		  }
		  return plantData;
	}
	
	/**
	 * Genera una stringa json.
	 * Questa versione scrive anche la sistematica.
	 * 
	 * @param plantData
	 * @return
	 */
	String setJsonStringSystematics(PlantData plantData) {
	    // This is the same as setJsonString plus a trailing systematic block, which is why
	    // diffusion here takes a comma.
	    StringBuilder str = new StringBuilder("{\n");
	    str.append(addItem("author", plantData.author, true));
	    str.append(addItem("name", plantData.name, true));
	    str.append(addItem("nameBot", plantData.botName, true));
	    str.append(addItem("mainText", plantData.text, true));
	    str.append(addMainItem("leaf", plantData.leaf, plantData.leaf_img1, plantData.leaf_img2));
	    str.append(addMainItem("flower", plantData.flower, plantData.flower_img1, plantData.flower_img2));
	    str.append(addMainItem("fruit", plantData.fruit, plantData.fruit_img1, plantData.fruit_img2));
	    str.append(addMainItem("trunk", plantData.trunk, plantData.trunk_img1, plantData.trunk_img2));
	    str.append(addItem("note", plantData.peculiarity, true));
	    str.append(addItem("diffusion", plantData.diffusion, true));
	    str.append(addSystematic(plantData));
	    str.append("}\n");
	    return str.toString();
	}
	
	/**
	 * Genera una stringa json.
	 * 
	 * @param plantData
	 * @return
	 */
	String setJsonString(PlantData plantData) {
	    // diffusion is the last member and gets no comma, which keeps the object valid JSON. The
	    // systematic fields are not written, and getDataFromJsonString does not read them either.
	    StringBuilder str = new StringBuilder("{\n");
	    str.append(addItem("author", plantData.author, true));
	    str.append(addItem("name", plantData.name, true));
	    str.append(addItem("nameBot", plantData.botName, true));
	    str.append(addItem("mainText", plantData.text, true));
	    str.append(addMainItem("leaf", plantData.leaf, plantData.leaf_img1, plantData.leaf_img2));
	    str.append(addMainItem("flower", plantData.flower, plantData.flower_img1, plantData.flower_img2));
	    str.append(addMainItem("fruit", plantData.fruit, plantData.fruit_img1, plantData.fruit_img2));
	    str.append(addMainItem("trunk", plantData.trunk, plantData.trunk_img1, plantData.trunk_img2));
	    str.append(addItem("note", plantData.peculiarity, true));
	    str.append(addItem("diffusion", plantData.diffusion, false));
	    str.append("}\n");
	    return str.toString();
	}
	
	String addMainItem(String key, String text, String img1, String img2) {
		// For ("leaf", "a", "b", "c") this yields a "leaf" object with text "a", img1 "b" and img2
		// "c", closed by "}," on its own line. That trailing comma is always written, so another
		// member must follow.
		return "\t\"" + key + "\": {\n\t" + 
				addItem("text", text, true) + "\t" +
				addItem("img1", img1, true) + "\t" +
				addItem("img2", img2, false) + "\t},\n";
	}

	String addItem(String key, String data, boolean comma) {
		// The caller must pass false for the last member of an object and true for every other
		// member.
		String c = comma ? "," : "";
		return "\t\"" + key + "\": \"" + checkData(data) + "\"" + c + "\n";
	}
	
	String checkData(String str) {
		// Backslashes are doubled before quotes are escaped, so a"b becomes a\"b. The other order
		// would double the backslash just added, giving a\\"b. A null string throws
		// NullPointerException.
		str = str.replace("\\","\\\\"); // \\ 
		str = str.replace("\"","\\\""); // \" 
		str = str.replace("\n"," ");
		return str;
	}
	
	/*
	"systematic": {
	    "division": "",
	    "class": "",
	    "order": "",
	    "family": "Moraceae"
	}
	*/
	String addSystematic(PlantData plantData) {
		// No comma follows the closing brace, so this block must be the object's last member.
		return "\t\"systematic\": {\n\t" + 
					 addItem("division", plantData.systemDiv, true) + "\t" +
					 addItem("class", plantData.systemCla, true) + "\t" +
					 addItem("order", plantData.systemOrd, true) + "\t" +
					 addItem("family", plantData.systemFam, false) + 
					 "\t}\n";
	}
	
	/**
	 * Returns null when the read fails, which callers check for. The bytes are decoded with the
	 * platform default charset.
	 */
	public String loadStringFromFile(String dataFile) {
        byte[] btmp;
        String text = null;
        try {
            btmp = Files.readAllBytes(Paths.get(dataFile));
            text = new String(btmp);
        } catch (IOException exc) {
            exc.printStackTrace();
            JOptionPane.showMessageDialog(null, "JSON Error on ConvertJsonData.loadStringFromFile()");
         }
		return text;
	}
	
	boolean writeStringToFile(String pathname, String str) {
		// Replaces any existing file. It returns true on error, matching the flag convention of
		// saveTextFile.
		try (FileWriter wr = new FileWriter(pathname)) {
			wr.write(str);
			wr.flush();
			return false;
		} catch (IOException exc) {
			exc.printStackTrace();	
			JOptionPane.showMessageDialog(null, "JSON Error on ConvertJsonData.writeStringToFile()");
			return true;
		}
	}
	
	public static void main(String[] args) {
		
		// Round-trip check: it reads a card, prints it, and writes the regenerated JSON to
		// gen-card.plant beside it for comparison.
		ConvertJsonData app = new ConvertJsonData();
		
		// Test: da JSON a PlantData e ritorno
		String pathnameRead = "G:\\Il mio Drive\\ProgettoAlberi\\2024\\Plant_test\\card.plant";
		String pathnameWrite = "G:\\Il mio Drive\\ProgettoAlberi\\2024\\Plant_test\\gen-card.plant";
		String jsonString = app.loadStringFromFile(pathnameRead);
		if (jsonString == null || jsonString.isEmpty()) return;
		PlantData plantData = app.getDataFromJsonString(jsonString);
		plantData.print();
		jsonString = app.setJsonString(plantData);
		app.writeStringToFile(pathnameWrite, jsonString);

	}
}
