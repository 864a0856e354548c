package com.cn21.cb.report;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@Obfuscate
public class ReportUtils {


	public static String mapToString(HashMap<String,String> data){
		Set<String> keysSet = data.keySet();
		int dataSize =keysSet.size();
		List<String> keys = new ArrayList<String>();
		Iterator<String> it = keysSet.iterator();
		while(it.hasNext()){
			keys.add(it.next());
		}
		String datastr = Deobfuscator.getString(41);
		for(int i=0;i<dataSize;i++){
			String key = keys.get(i);
			if(i==(dataSize-1)){
				datastr+=key + Deobfuscator.getString(42) + data.get(key);
			}else{
				datastr+=key +Deobfuscator.getString(43) + data.get(key) + Deobfuscator.getString(44);
			}
		}
		//数据添加结束
		return datastr;
	}

	public static String readFile(String filename) {
		File file = new File(filename);
		FileInputStream inStream = null;
		StringBuilder sb = new StringBuilder();
		if (file.exists()) {
			try {
				inStream = new FileInputStream(file);
				BufferedReader br = new BufferedReader(
						new InputStreamReader(inStream));
				String line = null;
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}

				br.close();
				inStream.close();
				return sb.toString();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return Deobfuscator.getString(49);

	}

	  public static String formatFrequency(int freq) {
	        freq = freq / 1000;
	        if (360 < freq && freq < 440){
	            return Deobfuscator.getString(50);
	        }
	        if (460 < freq && freq < 540){
	            return Deobfuscator.getString(51);
	        }
	        if (560 < freq && freq < 640){
	            return Deobfuscator.getString(52);
	        }
	        if (660 < freq && freq < 740){
	            return Deobfuscator.getString(53);
	        }
	        if (760 < freq && freq < 840){
	            return Deobfuscator.getString(54);
	        }
	        if (860 < freq && freq < 940){
	            return Deobfuscator.getString(55);
	        }
	        if (960 < freq && freq < 1040){
	            return Deobfuscator.getString(56);
	        }
	        if (freq < 1000){
	            return String.format(Deobfuscator.getString(57), freq);
	        }
	        return String.format(Deobfuscator.getString(58), (float)freq/1000);
	    }


	public static String formatTemperature(float cpuTemp,int temperatureUnit) {
		if (cpuTemp <= 0.0){
			return Deobfuscator.getString(59);
		}
		if (temperatureUnit == 2) {
			//华氏度unit
			float fahrenheit = (9f * cpuTemp + 160f) / 5f;
			return  String.format(Deobfuscator.getString(60), fahrenheit);
		} else {
			return  String.format(Deobfuscator.getString(61), cpuTemp);
		}

	}

}
