package com.garlevel.localization;

import com.garlevel.gtantra.GTantra;
import com.garlevel.honeybunny.HoneyBunnyMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

/**
 * Reads a packed text file in this order: a byte language count, a 2-byte text count, one length
 * byte per language name, the names, an 8-byte address per language, a numLanguages x numTexts
 * table of 2-byte text lengths, then the text data. Integers are little-endian and text uses two
 * bytes per character.
 */
public class LoadText {
	
	/**
	 * Shared by all instances, and set true for every language index other than 0.
	 */
	private static boolean isRTLText = false ;
	
	public static boolean isIsRTLText() {
		return isRTLText;
	}

	/**
	 * Returns one text of one language. Any failure, including textIndex at or past the text
	 * count, returns "Error while loading text".
	 */
	public String loadText(String fileName, int textIndex, int languageIndex) {
		
		try {
			
			if(languageIndex==0){
				isRTLText = false;
			}else {
				isRTLText = true;
			}
			
			byte[] fileData = GTantra.getFileByteData(fileName, HoneyBunnyMidlet.getInstance());
			
			InputStream is = new ByteArrayInputStream(fileData);
			DataInputStream dis = new DataInputStream(is);
			tmpData = new byte[2];			
			
			textReaderBuffer = new StringBuffer();
			
			// read the number of languages
			byte numOfLanguages =  (byte) read(dis, 1);
			
			// read the number of text id's
			short numOfTexts = (short)read(dis, 2);
			
			// numOfLanguages is a signed byte, so a count above 127 reads as negative and passes
			// this check. The array allocation below then throws into the catch.
			if (numOfLanguages == 0 || numOfTexts == 0) {
				throw new Exception("no languages or text id's are present in the file");
			}
			
			// allocated the length of languages from language index
			byte[] languagesLengths = new byte[numOfLanguages];
			for (int i = 0; i < numOfLanguages; i++) {
				languagesLengths[i] = (byte)read(dis, 1);
			}			
			
			// to get languages names from language file
			String[] languagesNames = new String[numOfLanguages];				
			
			for (int i = 0; i < numOfLanguages; i++) {		
				languagesNames[i] = readString(dis, languagesLengths[i] & 0xff);
			}			
			
			byte languageSelected = (byte)languageIndex;
			
			// read address of each language
			long[] languagesAddresses = new long[numOfLanguages];
			for (int i = 0; i < numOfLanguages; i++) {
				languagesAddresses[i] = read(dis);
			}
			
			// skip data until address of languages are read
			if (languageSelected != 0) {
				// Length tables are stored one language after another, so the tables of earlier
				// languages are skipped. Example: 79 texts with language 2 skips 2*79*2 = 316
				// bytes.
				dis.skip(languageSelected * numOfTexts * 2);
			}
			
			// allocated the length of texts from language index
			short[] textLengths = new short[numOfTexts];
			for (int i = 0; i < numOfTexts; i++) {
				textLengths[i] = (short)read(dis, 2);
			}
			
			// skip the data
			int skipDataCount = (numOfLanguages*numOfTexts*2) - (languageSelected*numOfTexts*2) - (numOfTexts*2);
			// Skips the tables after the selected one. Example: 5 languages, 79 texts, language 2
			// gives 790 - 316 - 158 = 316 bytes.
			if (skipDataCount > 0) {
				dis.skip(skipDataCount);
			}
			
			// skip to the position of required language 
			if (languagesAddresses[languageSelected] > 0) {
				// The address is relative to the start of the text data, which begins right after
				// the length tables.
				dis.skip(languagesAddresses[languageSelected]);
			}
			
			for (int i = 0; i < textIndex; ++i) {
				dis.skip(textLengths[i]);
			}
			String str = readString(dis, textLengths[textIndex] & 0xffff);
			try {
				dis.close();
				is.close();
			} catch (Exception ex) {
			}
			textReaderBuffer = null;			
			tmpData = null;
			return str;

		} catch (Exception e) {
			e.printStackTrace();
			return "Error while loading text";
		}
		
	}
	
	/**
	 * Appends every text of the language to vector in file order. It never clears vector, and a
	 * failure part way through leaves the texts read so far.
	 */
	public void loadText(Vector vector, String fileName, int languageIndex) {
		
		try {
			
			if(languageIndex==0){
				isRTLText = false;
			}else {
				isRTLText = true;
			}
			
			byte[] fileData = GTantra.getFileByteData(fileName, HoneyBunnyMidlet.getInstance());
			
			InputStream is = new ByteArrayInputStream(fileData);
			DataInputStream dis = new DataInputStream(is);
			
			tmpData = new byte[2];			
			
			textReaderBuffer = new StringBuffer();
			
			// read the number of languages
			byte numOfLanguages =  (byte) read(dis, 1);
			
			// read the number of text id's
			short numOfTexts = (short)read(dis, 2);
			
			if (numOfLanguages == 0 || numOfTexts == 0) {
				throw new Exception("no languages or text id's are present in the file");
			}
			
			// allocated the length of languages from language index
			byte[] languagesLengths = new byte[numOfLanguages];
			for (int i = 0; i < numOfLanguages; i++) {
				languagesLengths[i] = (byte)read(dis, 1);
			}			
			
			// to get languages names from language file
			String[] languagesNames = new String[numOfLanguages];				
			
			for (int i = 0; i < numOfLanguages; i++) {		
				languagesNames[i] = readString(dis, languagesLengths[i] & 0xff);
			}			
			
			byte languageSelected = (byte)languageIndex;
			
			// read address of each language
			long[] languagesAddresses = new long[numOfLanguages];
			for (int i = 0; i < numOfLanguages; i++) {
				languagesAddresses[i] = read(dis);
			}
			
			// skip data until address of languages are read
			if (languageSelected != 0) {
				dis.skip(languageSelected * numOfTexts * 2);
			}
			
			// allocated the length of texts from language index
			short[] textLengths = new short[numOfTexts];
			for (int i = 0; i < numOfTexts; i++) {
				textLengths[i] = (short)read(dis, 2);
			}
			
			// skip the data
			int skipDataCount = (numOfLanguages*numOfTexts*2) - (languageSelected*numOfTexts*2) - (numOfTexts*2);
			if (skipDataCount > 0) {
				dis.skip(skipDataCount);
			}
			
			// skip to the position of required language 
			if (languagesAddresses[languageSelected] > 0) {
				dis.skip(languagesAddresses[languageSelected]);
			}
			
			for (int i = 0; i < numOfTexts; ++i) {
				String str = readString(dis, textLengths[i]&0xffff);
				vector.addElement(str);
			}
			if(is != null)
				is.close();
			if( dis != null)
				dis.close();
			textReaderBuffer = null;
			tmpData = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Get language index from language names
	 * 
	 * @param languagesNames the known language names
	 * @param languageName the name to look up, compared ignoring case
	 * @return the language index, or -1 if not found
	 */
	private int getLanguageIndex(String[] languagesNames, String languageName){
		
		if (languageName == null || languageName.length() == 0) {
			return -1;
		}
		
		int languageIndex;
		for (languageIndex=0; languageIndex < languagesNames.length; languageIndex++) {
			if (languageName.toLowerCase().equals(languagesNames[languageIndex].toLowerCase())) {
				return languageIndex;
			}
		}
		
		return -1;
	}

	/**
	 * Allocated at the start of each loadText and nulled at the end, so readString works only
	 * during a load.
	 */
	byte[] tmpData;

	/** 
	 * read the string through data input stream
	 * 
	 * @param dis the stream to read from
	 * @param length number of bytes, two per little-endian character
	 * @return String
	 * @throws Exception
	 */
	private String readString(DataInputStream dis, int length) throws Exception {
		
		// The buffer is reused across calls, so it is emptied first.
		if (textReaderBuffer.length() > 0) {
			textReaderBuffer.delete(0, textReaderBuffer.length());
		}
		
		// length is in bytes and an odd length is rounded up. For example, 5 reads three
		// characters (6 bytes).
		for (int ii = 0; ii < length; ii += 2) {
			char c;
			dis.read(tmpData);
			
			c = (char) (((tmpData[1] & 0xFF) << 8 ) + ( tmpData[0]& 0xFF));
			
			textReaderBuffer.append(c);
		}
		
		return textReaderBuffer.toString();
	}

	/**
	 * Compares the string
	 * 
	 * @param fileString the strings to search
	 * @param s the string to find, compared ignoring case
	 * @return Integer of the index found, or -1 if not found
	 */
	public int getItemIndex(String[] fileString, String s) {
		int i;
		for (i = 0; i < fileString.length; ++i) {
			if (fileString[i].toLowerCase().equals(s.toLowerCase())) {
				return i;
			}
		}

		return -1;
	}
	
	/**
	 * Builds an unsigned little-endian value from len bytes. At end of stream read() returns -1,
	 * which the mask turns into 0xFF, so a short file yields 0xFF bytes rather than an exception.
	 */
	private int read(InputStream is, int len) throws Exception {
		
		int ret = 0;
		
		for (int i = 0; i < len; ++i) {
			int b = is.read() & 0xFF;
			ret += (b << (i*8));
		}
		
		return ret;
	}
	
	
	/**
	 * Consumes exactly eight bytes per language address entry.
	 */
	private long read(InputStream is) throws Exception {
		
		long ret = 0;
		for (int i = 0; i < 8; ++i) {
			int b = is.read() & 0xFF;
			ret += (b << (i*8));
		}
		
		return ret;
	}
	
	private StringBuffer textReaderBuffer;

}
