/*
 * Holds one plant card as mutable strings: identity, descriptive text for leaf, flower, fruit and
 * trunk with two image fields each, peculiarity, diffusion and four taxonomy levels. Every field
 * starts as an empty string and empty() restores that state. unescapeHtml builds a decoded copy of
 * the HTML-bearing fields and leaves the plain ones as they are.
 */
package it.torvolin.plantcardeditor;

public class PlantData {
    public String author = "";
    public String name = "";
    public String botName = "";
    public String text = "";
    
    public String leaf = "";
    public String leaf_img1 = "";
    public String leaf_img2 = "";
    public String flower = "";
    public String flower_img1 = "";
    public String flower_img2 = "";
    public String fruit = "";
    public String fruit_img1 = "";
    public String fruit_img2 = "";
    public String trunk = "";
    public String trunk_img1 = "";
    public String trunk_img2 = "";
    public String peculiarity = "";
    public String diffusion = "";
    public String systemDiv = "";
    public String systemCla = "";
    public String systemOrd = "";
    public String systemFam = "";
    
    public PlantData () {
    }
    
    /**
     * Resets every field to an empty string, the same state as a new instance, so isEmpty becomes
     * true.
     */
    public void empty()  {
        author = "";
        name = "";
        botName = "";
        text = "";
        leaf = "";
        leaf_img1 = "";
        leaf_img2 = "";
        flower = "";
        flower_img1 = "";
        flower_img2 = "";
        fruit = "";
        fruit_img1 = "";
        fruit_img2 = "";
        trunk = "";
        trunk_img1 = "";
        trunk_img2 = "";
        peculiarity = "";
        diffusion = "";
        systemDiv = "";
        systemCla = "";
        systemOrd = "";
        systemFam = "";
    }
    
    /**
     * A card counts as empty when its name is empty, whatever the other fields hold.
     */
    boolean isEmpty() {
        return name.isEmpty();
    }

    /**
     * PlantData overrides neither hashCode nor equals, so both checks compare identity: the result
     * is true only when pd1 and pd2 are the same instance, and this object's own fields are never
     * read. A null pd1 throws NullPointerException.
     */
    boolean isEqual(PlantData pd1, PlantData pd2) {
        return pd1.hashCode() == pd2.hashCode() && pd1.equals(pd2);
    }

    /**
     * Returns a new object and leaves the argument untouched; the author, names and taxonomy
     * fields are copied as they are, and the rest pass through UnEscapeHtml.
     */
    PlantData unescapeHtml(PlantData plantData) {
        PlantData pd = new PlantData();
        
        //No HTML
        pd.author = plantData.author;
        pd.name = plantData.name;
        pd.botName = plantData.botName;
        
        pd.systemDiv = plantData.systemDiv;
        pd.systemCla = plantData.systemCla;
        pd.systemOrd = plantData.systemOrd;
        pd.systemFam = plantData.systemFam;
        
        // The image fields are decoded as well, not only the text blocks.
        UnEscapeHtml ueh = new UnEscapeHtml();
        //Html
        pd.text = ueh.unescapeHTML(plantData.text);
        pd.leaf = ueh.unescapeHTML(plantData.leaf);
        pd.leaf_img1 = ueh.unescapeHTML(plantData.leaf_img1);
        pd.leaf_img2 = ueh.unescapeHTML(plantData.leaf_img2);
        pd.flower = ueh.unescapeHTML(plantData.flower);
        pd.flower_img1 = ueh.unescapeHTML(plantData.flower_img1);
        pd.flower_img2 = ueh.unescapeHTML(plantData.flower_img2);
        pd.fruit = ueh.unescapeHTML(plantData.fruit);
        pd.fruit_img1 = ueh.unescapeHTML(plantData.fruit_img1);
        pd.fruit_img2 = ueh.unescapeHTML(plantData.fruit_img2);
        pd.trunk = ueh.unescapeHTML(plantData.trunk);
        pd.trunk_img1 = ueh.unescapeHTML(plantData.trunk_img1);
        pd.trunk_img2 = ueh.unescapeHTML(plantData.trunk_img2);

        pd.diffusion = ueh.unescapeHTML(plantData.diffusion);
        pd.peculiarity = ueh.unescapeHTML(plantData.peculiarity);

        return pd;
    }
   
    /**
     * Writes the name, author and descriptive fields to standard output with Italian labels; the
     * taxonomy fields are not printed.
     */
    public void print() {
            System.out.println(">>Nome: " + name);
            System.out.println(">>Nome botanico: " + botName);
            System.out.println(">>Autore: " + author);
            System.out.println(">>Testo: " + text);
            System.out.println(">>Foglia: " + leaf + "");
            System.out.println(">>Foglia_img1: " + leaf_img1 + "");
            System.out.println(">>Foglia_img2: " + leaf_img2 + "");
            System.out.println(">>Fiore: " + flower + "");
            System.out.println(">>Fiore-1: " + flower_img1 + "");
            System.out.println(">>Fiore-2: " + flower_img2 + "");
            System.out.println(">>Frutti: " + fruit + "");
            System.out.println(">>Frutto-1: " + fruit_img1 + "");
            System.out.println(">>Frutto-2: " + fruit_img2 + "");
            System.out.println(">>Tronco: " + trunk + "");
            System.out.println(">>Tronco-1: " + trunk_img1 + "");
            System.out.println(">>Tronco-2: " + trunk_img2 + "");
            System.out.println(">>Curiosità: " + peculiarity);
            System.out.println(">>Diffusione: " + diffusion);
    }
}
