package com.cn21.pathverify.crypto;

/**
 * This is an utility of which converting byte array to hex string or
 * hex string to byte array.
 *
 */
public class HexUtils {

	private static final int firstGroupEnd = 3;

	private static final int secondGroupEnd = 7;

	private static final int thirdGroupEnd = 11;

	private static final int bytesPerRow = 16;

	private static final char[] hexDigits = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	public static final String toHex(byte[] array) {
		StringBuffer sb = new StringBuffer(array.length);
		for (int i = 0; i < array.length; i++) {
			String s = Integer.toHexString(array[i] & 0xFF);
			if (s.length() < 2)
				sb.append(0);
			sb.append(s.toUpperCase());
		}
		return sb.toString();
	}

	public static String hexDump(byte[] array, int offset, int length) {
		if(array == null || array.length == 0) 
			return "";
		if (offset >= array.length) 
			offset = array.length - 1;
		if (length > array.length - offset) 
			length = array.length - offset;
		
		StringBuffer dumpTxt = new StringBuffer();
		byte[] row = new byte[16+2];
		char[] temp = new char[4];
		char[] addrBuff = new char[8];

		int baseAddr = 0;
		int rows = length >> 4;
		int remain = length & 0xF;
		String comment ;
		int i , j;
		// process full rows
		for (i = 0; i < rows; i++) {
			baseAddr = i * 16;
			// log addr
			addrBuff[0] = hexDigits[baseAddr >> 12 & 0xF];
			addrBuff[1] = hexDigits[baseAddr >> 8 & 0xF];
			addrBuff[2] = hexDigits[baseAddr >> 4 & 0xF];
			addrBuff[3] = hexDigits[baseAddr & 0xF];
			dumpTxt.append(new String(addrBuff, 0, 4) + ": ");
			// log hex dump
			for (j = 0; j < bytesPerRow; j++) {
				row[j] = array[i * 16 + offset + j];
				// split hex data
				temp[0] = hexDigits[row[j] >> 4 & 0xF];
				temp[1] = hexDigits[row[j] & 0xF];
				dumpTxt.append(temp[0]);
				dumpTxt.append(temp[1]);
				dumpTxt.append(' ');
				if (j == firstGroupEnd || j == secondGroupEnd
						|| j == thirdGroupEnd)
					dumpTxt.append(' ');// add double space at last of group
				if (row[j] < 32 || row[j] > 126)
					row[j] = '.';
			}
			comment = " ; " + new String(row, 0, j);
			dumpTxt.append(comment + "" + '\n');
		}
		// process remain bytes
		if (remain > 0) {
			baseAddr = i * 16;
			// add line addr
			addrBuff[0] = hexDigits[baseAddr >> 12 & 0xF];
			addrBuff[1] = hexDigits[baseAddr >> 8 & 0xF];
			addrBuff[2] = hexDigits[baseAddr >> 4 & 0xF];
			addrBuff[3] = hexDigits[baseAddr & 0xF];
			dumpTxt.append(new String(addrBuff, 0, 4) + ": ");
			// add hex dump
			for (j = 0; j < remain; j++){
				row[j] = array[i * 16 + offset + j];
				// split hex data
				temp[0] = hexDigits[row[j] >> 4 & 0xF];
				temp[1] = hexDigits[row[j] & 0xF];
				dumpTxt.append(temp[0]);
				dumpTxt.append(temp[1]);
				dumpTxt.append(' ');
				if (j == firstGroupEnd || j == secondGroupEnd
						|| j == thirdGroupEnd)
					dumpTxt.append(' ');// add double space at last of group
				if (row[j] < 32 || row[j] > 126)
					row[j] = '.';
			}
			// add line comment(fill 0x20 to remain)
			for (; j < 16; j++) {
				row[j] = (byte)' ';
				dumpTxt.append("   ");
				if (j == firstGroupEnd || j == secondGroupEnd
						|| j == thirdGroupEnd)
					dumpTxt.append(" ");
			}
			comment = " ; " + new String(row, 0, j);
			dumpTxt.append(comment);
			dumpTxt.append("\n");
		}
		return dumpTxt.toString();
	}

	
	public static void main(String[] arg){
		byte[] array = new byte[65536];
		for(int i = 0; i < array.length ; i++)
			array[i] = (byte)(0x00 + i);
	}
	
	
	
	/**
	 * convert hex string to byte array
	 * @param hexString
	 * @return
	 */
	public static byte[] fromHex(String hexString) {
		byte[] bytes = null;
		
		if(hexString!=null){
			char[] hex = hexString.toCharArray();
			bytes = new byte[hex.length/2];
			for(int i=0; i<bytes.length; i++){
				int value = (Character.digit(hex[i*2], 16) << 4) | Character.digit(hex[i*2+1], 16);
				if(value>127) value -= 256;
				bytes[i] =  (byte) value;
			}
		}
		return bytes;
	}
	
	
	/**
	 * convert byte array to hex string just like A1 B2 etc.. 
	 * @param array
	 * @return
	 */
	public static String toHexCompact(byte[] array)   {
		String hexString = "";
		
		if(array!=null && array.length!=0){
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < array.length; ++i) {
				sb.append(hexDigits[(array[i] >> 4) & 0xf]).append(hexDigits[array[i] & 0xf]);
			}
			hexString = sb.toString();	
		}

		return hexString;
	 }
    
    
	
	/**
	 * using the xxd format to show hex dump
	 * @param bytes
	 * @return hex string
	 */
	public static String dump(byte[] bytes){
		String hexString = "";
		
		if(bytes!=null)
			hexString = hexDump(bytes, 0, bytes.length);
		
		return hexString;
	}
	
	
}
