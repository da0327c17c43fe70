package it.torvolin.plantcardeditor;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Crea la pagina web (index.html) di una pianta.
 * I testi di PlantData sono già in HTML (codeToHtml al salvataggio) e vanno inseriti così come sono.
 */
public class MakeHtmlPage implements Constants {

	/**
	 * Scrive la pagina completa.
	 * @param pathname file html da scrivere
	 * @param plantData dati della pianta
	 * @return true in caso di errore (dati mancanti o scrittura fallita)
	 */
	boolean writeFullPage(String pathname, PlantData plantData) {

		// With no data the method returns before any file is opened, so no page is written.
		if (plantData == null) {
			System.out.println(CERROR_NODATA);
			return true;
		}
		PlantData p = plantData;
		// texts and captions follow the order of PARAG_IMG and PARAG_NAME; entry i of each must
		// describe the same part of the plant.
		String[] texts = {p.leaf, p.flower, p.fruit, p.trunk};
		String[][] captions = {{p.leaf_img1, p.leaf_img2}, {p.flower_img1, p.flower_img2},
				{p.fruit_img1, p.fruit_img2}, {p.trunk_img1, p.trunk_img2}};

		StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html lang=\"it\">\n<head>\n<meta charset=\"UTF-8\">\n");
		html.append("<title>" + p.name + " - " + p.botName + "</title>\n</head>\n<body>\n");
		html.append("<h1>" + p.name + "</h1>\n<h2><i>" + p.botName + "</i></h2>\n");
		html.append("<img src=\"main.jpg\" alt=\"" + p.botName + "\">\n");
		html.append("<p>" + p.text + "</p>\n");
		for (int i = 0; i < PARAG_IMG.length; i++) {
			html.append("<h3>" + PARAG_NAME[i] + "</h3>\n<p>" + texts[i] + "</p>\n");
			for (int j = 0; j < 2; j++) {
				// Image files are named from PARAG_IMG plus "-1.jpg" or "-2.jpg", for example
				// leaf-1.jpg with alt text Foglie.
				html.append("<figure><img src=\"" + PARAG_IMG[i] + "-" + (j + 1) + ".jpg\" alt=\"" + PARAG_NAME[i] + "\">"
						+ "<figcaption>" + captions[i][j] + "</figcaption></figure>\n");
			}
		}
		// Indices 4 and 5 of PARAG_NAME follow the four paragraphs that have images.
		html.append("<h3>" + PARAG_NAME[4] + "</h3>\n<p>" + p.peculiarity + "</p>\n");
		html.append("<h3>" + PARAG_NAME[5] + "</h3>\n<p>" + p.diffusion + "</p>\n");
		html.append("<h3>" + AUTHOR + "</h3>\n<p>" + p.author + "</p>\n</body>\n</html>\n");

		// Written as UTF-8 to match the meta charset; a missing parent folder throws here and the
		// method returns true.
		try (Writer wr = new OutputStreamWriter(new FileOutputStream(pathname), StandardCharsets.UTF_8)) {
			wr.write(html.toString());
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return true;
		}
	}
}
