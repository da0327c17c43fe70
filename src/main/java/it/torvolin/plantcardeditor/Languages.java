package it.torvolin.plantcardeditor;

/**
 * Etichette dell'interfaccia per lingua, indicizzate da SharedData.language (0 = inglese,
 * 1 = italiano).
 */
public interface Languages {

	/**
	 * Index 0 is English and index 1 is Italian; every array here must keep that order.
	 */
	public final static String[] BOT_NAME_LABEL   = {"Botanical name", "Nome botanico"};
	public final static String[] LOCAL_NAME_LABEL = {"Local name", "Nome locale"};
}
