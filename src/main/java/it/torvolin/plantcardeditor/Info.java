/*
 * Supplies fixed message text for the editor: a two-line plain notice for when no data is loaded,
 * a short plain-text heading, and an HTML page built from three centred paragraphs in decreasing
 * font sizes.
 */
package it.torvolin.plantcardeditor;

/**
 * Info Messages.
 * <br>
 * Collection of strings for Info Messages
 */
public class Info implements Constants {
    static String warningMsg() {
        return "";
    }

    static String noDataMsg () {
        return "Dati non ancora caricati.\n"
        + "\n";
    }

    static String plainInfoMsg_IT() {
        String text = "";

        text += "   Informazioni   " + "\n";

        text += "\n";

        return text;
    }

    /**
     * The page is assembled by string concatenation with inline attributes, so it needs a
     * component that renders basic HTML.
     */
    static String infoMsg_IT() {
        String text = "";

        text += "<HTML><BODY leftMargin=\"0\" marginheight=\"10\" marginwidth=\"10\">";


        text += "<p align=\"center\"><FONT size=\"5\" color=\"#000080\"><b>" +
            "PlantCardEditor - Editor per schede PlantTag" +
            "</FONT></b></p>";
        text += "<br>";

        text += "<p align=\"center\"><FONT size=\"4\" color=\"#000080\">" +
            "Versione Beta 0.9" + "&nbsp;&nbsp;" + "(08-04-2025)" +
            "</FONT></p>";
        text += "<br>";

        text += "<p align=\"center\"><FONT size=\"3\" color=\"#000080\"><b>" +
            "Mario Rossi (mrossi@mail.example)" +
            "</b></FONT></p>";

        text += "</BODY></HTML>";

        return text;
    }

}
