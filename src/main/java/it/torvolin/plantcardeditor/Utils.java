/*
 * Gathers helper methods for a Swing editor. They read text from files and URLs into strings or
 * line arrays, rewrite special characters as HTML entities or plain ASCII, and create folders and
 * move or rename files named line by line in a list file. They also use the system clipboard and
 * the default browser. Reading comes in several variants: getChar reads raw bytes and passes them
 * through intArrayToString, while the loadStringFromFile methods decode bytes with a charset. The
 * DEBUG flag is the only instance field, and only loadStringToArray reads it.
 */
package it.torvolin.plantcardeditor;

import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ItemEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;
import java.util.regex.Pattern;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * With DEBUG as its only instance field, a fresh instance can be made wherever a helper is needed,
 * as main does.
 */
public class Utils {

    public static String cvsId = "$Id: Utils.java,v 0.2 31/01/2025 23:59:59 devuser $";
    /**
     * When true, loadStringToArray prints each kept line with its index.
     */
    boolean DEBUG = false;

    /**
     * Normalises the path with correctUrl before parsing, so a Windows-style path a\b c becomes
     * a/b%20c. A parse or launch failure is rethrown as an unchecked RuntimeException, so callers
     * get no checked exception to handle.
     */
    void browse(String strUrl) {
        try {
            URI uri = new URI(correctUrl(strUrl));
            if (uri != null) {
                Desktop.getDesktop().browse(uri);
            }
        } catch (IOException | URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only backslashes and spaces are rewritten. Any other character a URI forbids still makes new
     * URI throw URISyntaxException in browse.
     */
    String correctUrl(String strUrl) {
        return strUrl.replace("\\", "/").replace(" ", "%20");
    }

    /**
     * Resolves src against this class. A name without a leading slash is looked up relative to the
     * class's package, and one with a slash from the classpath root. The result is null when
     * nothing is found.
     */
    URL getUrlPath(String src) {
        return this.getClass().getResource(src);
    }

    /**
     * Chains getChar, which already turns some byte values into HTML entities, with
     * loadStringToArray. The returned lines therefore carry text such as &egrave; in place of
     * those bytes.
     */
    String[] loadTextFileToArray(String pathname) {
        String data = getChar(pathname);
        return loadStringToArray(data);
    }

    /**
     * Keeps trimmed, non-blank lines in a fixed buffer of 1000 slots, so input with more non-blank
     * lines than that throws ArrayIndexOutOfBoundsException. Empty input gives an empty array.
     */
    String[] loadStringToArray(String data) {
        // Scanner treats \n, \r\n and \r alike as line ends, so files with Windows or Unix endings
        // split the same way.
        Scanner myReader = new Scanner(data);
        String[] buffer = new String[1000];
        String line = null;
        int inx = 0;
        while (myReader.hasNextLine()) {
            line = myReader.nextLine().trim();
            if (line != null && !line.isEmpty()) {
                buffer[inx] = line;
                if (DEBUG) System.out.println(inx + ": " + buffer[inx]);
                inx++;
            }
        }
        // Copies only the filled slots, so the returned length equals the number of kept lines,
        // e.g. 3 non-blank lines give a 3-element array.
        String[] lines = new String[inx];
        for (int i = 0; i < inx; i++)
            lines[i] = buffer[i];
        return lines;
    }

    /**
     * Reads the whole file one byte at a time, so every entry is in 0..255. The file is sized with
     * available(). On an exception, bts stays empty and so does the result.
     */
    String getChar(String filename) {
        int[] bts = new int[0];
        try {
            try (FileInputStream fis = new FileInputStream(filename)) {
                bts = new int[fis.available()];
                for (int i = 0; i < bts.length; i++) {
                    bts[i] = fis.read();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intArrayToString(bts);
    }

    /**
     * Same byte-by-byte read as getChar, but each byte is cast straight to a char with no mapping.
     * Byte 232 becomes U+00E8, so multi-byte UTF-8 sequences turn into several separate
     * characters. On an exception the result is empty.
     */
    String loadDataStringFromFile(String filename) {
        int[] bts = new int[0];
        try {
            try (FileInputStream fis = new FileInputStream(filename)) {
                bts = new int[fis.available()];
                for (int i = 0; i < bts.length; i++) {
                    bts[i] = fis.read();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bts.length; i++) {
            builder.append((char)bts[i]);
        }
        return builder.toString();
    }


    // Maps Windows-1252 punctuation to ASCII and accented letters to HTML entities
    String intArrayToString(int[] arr) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == 146) {
                builder.append('\'');
            } else if (arr[i] == 147) {
                builder.append('"');
            } else if (arr[i] == 148) {
                builder.append('"');
            } else if (arr[i] == 151) {
                builder.append('-');

            } else if (arr[i] == 8216) {
                builder.append("'");
            } else if (arr[i] == 8217) {
                builder.append("'");

            } else if (arr[i] == 224) {
                builder.append("&agrave;");
            } else if (arr[i] == 225) {
                builder.append("&aacute;");

            } else if (arr[i] == 200) {
                builder.append("&Egrave;");
            } else if (arr[i] == 232) {
                builder.append("&egrave;");
            } else if (arr[i] == 233) {
                builder.append("&eacute;");

            } else if (arr[i] == 236) {
                builder.append("&igrave;");
            } else if (arr[i] == 237) {
                builder.append("&iacute;");

            } else if (arr[i] == 242) {
                builder.append("&ograve;");
            } else if (arr[i] == 243) {
                builder.append("&oacute;");

            } else if (arr[i] == 249) {
                builder.append("&ugrave;");
            } else if (arr[i] == 250) {
                builder.append("&uacute;");

            } else if (arr[i] == 253) {
                builder.append("&yacute;");

            } else if (arr[i] == 176) {
                builder.append("&deg;");

            } else {
                // Any value not listed is cast to a char unchanged, e.g. 65 gives A.
                builder.append((char)arr[i]);
            }
        }
        return builder.toString();
    }

    /**
     * Decodes with the platform default charset. On an I/O error the stack trace is printed and
     * null is returned, not an empty string.
     */
    public String loadStringFromFile(String dataFile) {
        String text = null;
        try {
            byte[] btmp = Files.readAllBytes(Paths.get(dataFile));
            text = new String(btmp);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Sizes the buffer from available(), makes a single read call, and decodes the bytes as UTF-8.
     * Unlike getChar, no character mapping is applied, and null is returned on failure.
     */
    public String loadStringFromFile2(String filename) {
        String str = null;
        try (InputStream input = new FileInputStream(filename)) {
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            str = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return str;
    }

    /**
     * Keeps every non-empty line, each ending in \n, and drops empty ones. Lines holding only
     * spaces are kept, since nothing is trimmed.
     */
    public String loadStringFromFile3(String pathname) {
        String text = null;

        File f = new File(pathname);
        try {
            FileReader read = new FileReader(f);
            Scanner scan = new Scanner(read);
            while (scan.hasNextLine()) {
                String line = scan.nextLine();
                if (!line.isEmpty()) {
                    // text starts as null, so a file with no non-empty line yields null rather
                    // than an empty string.
                    text = (text == null ? "" : text) + line + "\n";
                }
            }
            scan.close();
        } catch (FileNotFoundException ex) {
            // The dialog is shown with no parent component, and the method then returns null.
            JOptionPane.showMessageDialog(null, "File non trovato!");
        }
        return text;
    }

    /**
     * Reads the URL line by line with the platform default charset and drops empty lines. Any
     * failure is printed and whatever was read so far is returned, so the result is never null.
     */
    public String getDataFromUrl(String url) {
        String line = null;
        StringBuffer data = new StringBuffer();
        try (InputStream is = new URL(url).openStream();
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {

            while ((line = br.readLine()) != null) {
                if (!line.isEmpty())
                    data.append(line + "\n");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return data.toString();
    }



    /**
     * Applies the same mapping as intArrayToString to the chars of a String, and also folds 8220
     * and 8221 into a double quote. For example, "caff" followed by char 232 becomes
     * "caff&egrave;". Characters not listed pass through unchanged.
     */
    String codeToHtml(String str) {
        StringBuilder builder = new StringBuilder();
        int c = 0;
        for (int i = 0; i < str.length(); i++) {
            c = str.charAt(i);
            if (c == 146) {
                builder.append('\'');
            } else if (c == 147 || c == 148 || c == 8220 || c == 8221) {
                builder.append('"');
            } else if (c == 151) {
                builder.append('-');

            } else if (c == 8216) {
                builder.append("'");
            } else if (c == 8217) {
                builder.append("'");

            } else if (c == 224) {
                builder.append("&agrave;");
            } else if (c == 225) {
                builder.append("&aacute;");

            } else if (c == 200) {
                builder.append("&Egrave;");
            } else if (c == 232) {
                builder.append("&egrave;");
            } else if (c == 233) {
                builder.append("&eacute;");

            } else if (c == 236) {
                builder.append("&igrave;");
            } else if (c == 237) {
                builder.append("&iacute;");

            } else if (c == 242) {
                builder.append("&ograve;");
            } else if (c == 243) {
                builder.append("&oacute;");

            } else if (c == 249) {
                builder.append("&ugrave;");
            } else if (c == 250) {
                builder.append("&uacute;");

            } else if (c == 253) {
                builder.append("&yacute;");

            } else if (c == 176) {
                builder.append("&deg;");

            } else {
                builder.append((char)c);
            }
        }
        return builder.toString();
    }


    /**
     * Unlike codeToHtml, some accented letters stay as literal characters while others become
     * entities. For example, 224 stays "à" but 237 becomes "&iacute;". Every char code is also
     * printed to stdout.
     */
    String wordcodeFilter(String str) {
        StringBuilder builder = new StringBuilder();
        int c = 0;
        for (int i = 0; i < str.length(); i++) {
            c = str.charAt(i);
            // Debug trace of every code, comma-separated and without a newline, written to stdout
            // on each call.
            System.out.print(c + ",");
            if (c == 146) {
                builder.append('\'');
            } else if (c == 147 || c == 148 || c == 8220 || c == 8221) {
                builder.append('"');
            } else if (c == 151) {
                builder.append('-');

            } else if (c == 8216) {
                builder.append("'");
            } else if (c == 8217) {
                builder.append("'");

            } else if (c == 224) {
                builder.append("\u00e0");
            } else if (c == 225) {
                builder.append("\u00e1");

            } else if (c == 200) {
                builder.append("&Egrave;");
            } else if (c == 201) {
                    builder.append("&Eacute;");

            } else if (c == 232) {
                builder.append("\u00e8");
            } else if (c == 233) {
                builder.append("\u00e9");

            } else if (c == 236) {
                builder.append("\u00ec");
            } else if (c == 237) {
                builder.append("&iacute;");

            } else if (c == 242) {
                builder.append("\u00f2");
            } else if (c == 243) {
                builder.append("&oacute;");

            } else if (c == 249) {
                builder.append("\u00f9");
            } else if (c == 250) {
                builder.append("&uacute;");

            } else if (c == 253) {
                builder.append("&yacute;");

            } else if (c == 176) {
                builder.append("\u00b0");

            } else {
                builder.append((char)c);
            }
        }
        return builder.toString();
    }


    /**
     * The result has an inverted sense: false means no exception occurred and true means one was
     * caught. Only the last path element is created, because mkdir does not make missing parent
     * folders.
     */
    public boolean makeFolder(String pathDir) {
        boolean err = true;
        try {
            if (!(new File(pathDir).exists())) {
                new File(pathDir).mkdir();
            }
            err = false;
        } catch (Exception e) {
            System.out.println("MkDir error. (" + e + ")");
        }
        return err;
    }


    /**
     * Treats each line of pathname as a folder path and creates each one that does not exist yet.
     * Lines of 10 characters or fewer, blank lines included, are skipped.
     */
    public void writeFolder(String pathname) {

        String line = "";
        try (BufferedReader input = new BufferedReader(new FileReader(pathname))) {
            while ((line = input.readLine()) != null) {
                if (line != null && line.length() > 10) {
                    System.out.println(line);
                    if (!checkFolderFile(line)) {
                        new File(line).mkdir();
                        System.out.println("New folder: " + line);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * For each listed name longer than 10 characters, moves name.docx into the folder of the same
     * name, e.g. abcdefghijk.docx to abcdefghijk/abcdefghijk.docx. Any file already at the target
     * is replaced. The folders must already exist, for example from writeFolder.
     */
    public void copyFileToFolder(String pathname) {

        String line = "";
        try (BufferedReader input = new BufferedReader(new FileReader(pathname))) {
            while ((line = input.readLine()) != null) {
                if (line != null && line.length() > 10) {
                    System.out.println(line);
                    // The inner try keeps one failed move from stopping the rest. The failure is
                    // printed and the loop continues with the next line.
                    try {
                        String sourcePath = line + ".docx";
                        String targetPath = line + "/" + line + ".docx";
                        Files.move(Paths.get(sourcePath), Paths.get(targetPath), StandardCopyOption.REPLACE_EXISTING);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * For each listed name longer than 10 characters whose path exists, renames the extensionless
     * file name/name to name/name.docx. The mapping is printed before each attempt.
     */
    public void renameFiles(String pathname) {
        String line = "";
        try (BufferedReader input = new BufferedReader(new FileReader(pathname))) {
            while ((line = input.readLine()) != null) {
                if (line != null && line.length() > 10) {
                    if (checkFolderFile(line)) {
                        System.out.println(line + "/" + line + " ->> " + line + "/" + line + ".docx");
                        File file = new File(line + "/" + line);
                        File rename = new File(line + "/" + line + ".docx");
                        file.renameTo(rename);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads through getChar, so mapped bytes arrive already replaced by entities. Returns the
     * fixed 100-slot array itself, and slots beyond the stored lines are null.
     */
    public String[] getLine(String pathname) {
        String filest = getChar(pathname);
        Scanner myReader = new Scanner(filest);
        String[] lines = new String[100];
        String line = null;
        int inx = 0;
        while (myReader.hasNextLine()) {
            line = myReader.nextLine().trim();
            if (line != null && !line.isEmpty()) {
                lines[inx] = line;
                if (myReader.hasNextLine()) inx++;
            }
        }
        return lines;
    }


    /**
     * FileWriter uses the platform default charset and truncates any existing file. Errors are
     * printed, not thrown, so callers cannot tell whether the write succeeded.
     */
    void writeStringToFile(String pathname, String str) {
        try (FileWriter wr = new FileWriter(pathname)) {
            wr.write(str);
            wr.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only entries whose name ends in .jpg in any letter case, e.g. IMG.JPG. listFiles
     * returns null when pathFolder does not denote a readable directory.
     */
    File[] getListFile(String pathFolder) {
        File dir = new File(pathFolder);
        return dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.toLowerCase().endsWith(".jpg");
            }
        });
    }

    /**
     * Reports whether the path exists as either a file or a folder. If an exception is thrown, it
     * is printed and false is returned.
     */
    public boolean checkFolderFile(String folder) {
        boolean exists=false;
        try {
            exists=(new File(folder).exists());
        } catch (Exception e) {
            System.out.println("MkDir error. (" + e + ")");
        }
        return exists;
    }

    /**
     * Formats the current day as two-digit day, two-digit month and four-digit year separated by
     * slashes, in the default time zone. The date is also printed to stdout.
     */
    public static String getDate(){
        String date = "";
        String pattern = "dd/MM/yyyy";
        SimpleDateFormat simpleDateFormat =new SimpleDateFormat(pattern);
        date = simpleDateFormat.format(new Date());
        System.out.println(date);
        return date;
    }


    /**
     * Diagnostic listener body that only prints. The cast assumes the event source is a JMenuItem;
     * any other source throws ClassCastException.
     */
    public void itemStateChanged(ItemEvent e) {
        JMenuItem source = (JMenuItem)(e.getSource());
        String s = "Item event detected."
                + "\n    Event source: " + source.getText()
                + " (an instance of " + getClassName(source) + ")"
                + "\n    New state: "
                + ((e.getStateChange() == ItemEvent.SELECTED) ?
                "selected":"unselected");
        System.out.println(s + "\n");
    }

    /**
     * Strips the package prefix, e.g. javax.swing.JCheckBoxMenuItem gives JCheckBoxMenuItem. A
     * class with no package has no dot, so lastIndexOf returns -1 and the full name is kept.
     */
    protected String getClassName(Object o) {
        String classString = o.getClass().getName();
        int dotIndex = classString.lastIndexOf(".");
        return classString.substring(dotIndex+1);
    }



    /**
     * substring(0, pnt) keeps the separator that precedes the file name, and File.separator is
     * appended after it. pnt is the last occurrence of the file name in the path. Null or empty
     * input gives "".
     */
    String getBaseFolder(String pathname) {
        String folderPath = "";
        if (pathname != null && !pathname.isEmpty()) {
            String filename = new File(pathname).getName();
            if (!filename.isEmpty()) {
                int pnt = pathname.lastIndexOf(filename);
                folderPath = pathname.substring(0, pnt) +File.separator;
            }
        }
        return folderPath;
    }


    /**
     * Takes the folder from Path.getParent instead of searching for the file name as getBaseFolder
     * does. For a/b/c.plant it returns a/b followed by the separator, and null or empty input
     * gives an empty string.
     */
    String getBaseFolder2(String pathname) {
        String directory = "";
        if (pathname != null && !pathname.isEmpty()) {
            Path p = Paths.get(pathname);
            directory = p.getParent().toString() + File.separator;
        }
        return directory;
    }



    /**
     * Pattern.quote is required because on Windows the separator is a backslash, which split would
     * otherwise read as a regex escape. For example, a\b\c splits into a, b and c, and trailing
     * empty pieces are dropped.
     */
    String[] splitPathName(String pathname) {
        return pathname.split(Pattern.quote(File.separator));
    }


    /**
     * The owner is null, so nothing is notified when another program later replaces the clipboard
     * contents.
     */
    public void copyToClipboard(String str) {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        StringSelection stringSelection = new StringSelection(str);
        clipboard.setContents(stringSelection, null);
    }

    /**
     * Returns null when the clipboard is empty, holds no text flavor, or reading the text fails.
     */
    public String getClipboardContents() {
        String result = null;
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        Transferable contents = clipboard.getContents(null);
        boolean hasTransferableText = (contents != null) && contents.isDataFlavorSupported(DataFlavor.stringFlavor);
        if (hasTransferableText) {
            try {
                result = (String) contents.getTransferData(DataFlavor.stringFlavor);
            } catch (UnsupportedFlavorException | IOException ex) {
                System.out.println(ex);
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Counts non-overlapping occurrences, because the search resumes right after each match: aa in
     * aaaa counts 2, not 3. Null or empty text gives 0 without searching.
     */
    public int countMatches(String text, String str) {
        int count = 0;
        if (text != null && !text.isEmpty()) {
            int pnt = 0;
            while (true) {
                pnt = text.indexOf(str, pnt);
                if (pnt == -1) {
                    break;
                }
                count++;
                pnt = pnt + str.length();
            }
        }
        return count;
    }

    /**
     * Manual check of getBaseFolder2 on a sample Windows path. It prints the derived folder and
     * the position of one folder name within it.
     */
    public static void main(String[] args) {

        Utils app = new Utils();
        String directory = app.getBaseFolder2("G:\\Il mio Drive\\ProgettoAlberi\\2024\\Pippo_test\\pippo.plant");
        System.out.println(directory);
        System.out.println(directory.indexOf("Pippo_test"));

    }


}
