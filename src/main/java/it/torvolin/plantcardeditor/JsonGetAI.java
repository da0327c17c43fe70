/*
 * Turns a JSON object with Italian field names into a PlantData record. Only fields whose keys are
 * present are filled, and the rest keep the values set by empty(). The sample main parses a fixed
 * JSON text, adds the common and botanical names, serialises the record with
 * ConvertJsonData.setJsonString and writes it to a card file under a fixed folder.
 */
package it.torvolin.plantcardeditor;

import java.util.Objects;

import javax.swing.JOptionPane;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonGetAI {
    public PlantData getDataAIFromJsonString(String jsonString) {
        PlantData plantData = new PlantData();
        // Fields are reset first, so a key missing from the JSON leaves its field at the empty()
        // value.
        plantData.empty();

        try {
            // A null input throws NullPointerException, which the JSONException handler does not
            // catch, so it reaches the caller; malformed text throws JSONException instead.
            JSONObject obj = new JSONObject(Objects.requireNonNull(jsonString));

            // Every key is optional and checked with has(), so a partial object yields a partially
            // filled record rather than an error.
            if (obj.has("descrizione"))
                plantData.text = obj.getString("descrizione");
            if (obj.has("foglie"))
                plantData.leaf = obj.getString("foglie");
            if (obj.has("fiori"))
                plantData.flower = obj.getString("fiori");
            if (obj.has("frutti"))
                plantData.fruit = obj.getString("frutti");
            if (obj.has("tronco"))
                plantData.trunk = obj.getString("tronco");
            if (obj.has("diffusione"))
                plantData.diffusion = obj.getString("diffusione");
            // Keys are matched by exact string equality, so this accented key must arrive in the
            // same Unicode form to be found.
            if (obj.has("curiosità"))
                plantData.peculiarity = obj.getString("curiosità");

        } catch (JSONException e) {
            e.printStackTrace();
            // After a parse error the dialog has no parent frame, and the record is still
            // returned; fields assigned before the failing key keep their values.
            JOptionPane.showMessageDialog(null,
                "JSON Error on ConvertJsonData.getDataFromJsonString()");
        }

        return plantData;
    }

//	*** SAMPLE data ***

    public static void main(String[] args) {
        String jsonAI = "{\n" +
            "  \"descrizione\": \"L'Acer rubrum è un albero deciduo che può raggiungere " +
            "un'altezza di 15-20 metri. Ha una chioma arrotondata e una corteccia liscia di colore " +
            "grigio chiaro quando giovane, che diventa più scura e screpolata con l'età.\",\n" +
            "  \"foglie\": \"Le foglie sono composte da 3-5 lobi, di colore verde scuro sulla " +
            "parte superiore e bianco-bluastro sulla parte inferiore. In autunno, assumono una " +
            "colorazione che varia dal rosso scarlatto al giallo.\",\n" +
            "  \"fiori\": \"I fiori sono di colore rosso, con petali a forma lineare oblunga. " +
            "Fioriscono in primavera, prima della comparsa delle foglie.\",\n" +
            "  \"frutti\": \"I frutti sono a forma di samara, tipici degli aceri, e maturano " +
            "in estate.\",\n" +
            "  \"tronco\": \"Il tronco può raggiungere una circonferenza di circa 70 cm e presenta " +
            "una corteccia liscia da giovane, diventando più scura e crepata con l'età.\",\n" +
            "  \"diffusione\": \"L'Acer rubrum è diffuso principalmente nelle regioni orientali " +
            "degli Stati Uniti e in alcune zone del Canada. Predilige terreni umidi e acidi.\",\n" +
            "  \"curiosità\": \"Secondo alcune leggende, i rami di acero venivano utilizzati " +
            "per allontanare i pipistrelli e proteggere le donne in gravidanza.\"\n" +
            "}";


        JsonGetAI app = new JsonGetAI();

        System.out.println(jsonAI);

        String mainFolder = "G:\\Il mio Drive\\ProgettoAlberi\\Cards-Inprogress\\";
        String plantName = "Acer_rubrum";
        // For plantName Acer_rubrum the card is mainFolder + Acer_rubrum\card.plant, one subfolder
        // per botanical name, joined with backslashes.
        String cardPathname = mainFolder + plantName + "\\card.plant";
        System.out.println("cardPathname: " + cardPathname);


        PlantData plantData = app.getDataAIFromJsonString(jsonAI);
        // Name and botanical name are not in the JSON, so they must be set after parsing and
        // before serialisation.
        plantData.name = "Acero rosso";
        plantData.botName = plantName;


        ConvertJsonData convertJsonData = new ConvertJsonData();

        String jsonString = convertJsonData.setJsonString(plantData);

        System.out.println(jsonString);

        convertJsonData.writeStringToFile(cardPathname, jsonString);
    }

}
