/*
 * Lazily created, process-wide single holder for the interface language index and the current
 * PlantData record, reached through getInstance. Its constructor is private and clone throws, so
 * no second instance is made through either path.
 */
package it.torvolin.plantcardeditor;

public class SharedData implements Constants {
	
	private static SharedData shared = null;
	
	int language = 1; // Lingua di presentazione
	
	String archiveFolder = null;
	
	// Dati della scheda
	PlantData plantData = new PlantData();
	
	private SharedData() {
		
	}
	
	/**
	 * synchronized keeps two threads from each creating an instance on first use.
	 */
	public static synchronized SharedData getInstance() {
		
		if (shared == null) shared = new SharedData(); 
		
		return shared;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();  
	}
	
	public void setPlantData(PlantData p) {
		plantData = p;
	}
	
	public PlantData getPlantData() {
		return plantData;
	}
	
	public void setLanguage(int l) {
		language = l;
	}
	
	public int getLanguage() {
		return language;
	}
}
