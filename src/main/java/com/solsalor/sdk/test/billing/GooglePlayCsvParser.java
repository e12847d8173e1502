package com.solsalor.sdk.test.billing;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Provides a method for parsing Google Play CSV files.
 * 
 */
class GooglePlayCsvParser {
	private final String fileName;
	
	public GooglePlayCsvParser(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * The escape character makes the next character literal, so "a\,b,c" splits into "a,b" and
	 * "c". Empty fields are kept: "a,,b" gives three fields, and "" gives one empty field. A
	 * trailing lone escape throws.
	 */
	private String[] parseCsv(String csv, char separator, char escapeChar) throws Exception {
		final List<String> result = new ArrayList<String>();
		final StringBuilder sb = new StringBuilder();
		
		final char[] csvArray = csv.toCharArray();
		
		for(int i = 0; i < csvArray.length; i++) {
			char c = csvArray[i];
			if(c == escapeChar) {
				// escape (so ignore i++ run) this character:
				
				if(i == csvArray.length-1) {
					// this is the last character found, but we have an escape char that has nothing to escape
					throw new Exception("Unexpected escape character " + escapeChar);
				}
				else {
					// escape the next character
					i++;
					sb.append(csvArray[i]);
				}
			}
			else if(c == separator) {
				// column separator: we add up what we read so far on the "result" array 
				result.add(sb.toString());
				sb.setLength(0);
			}
			else {
				sb.append(c);
			}
		}
		
		// add up the last column
		result.add(sb.toString());
		
		return result.toArray(new String[result.size()]);
	}
	
	/**
	 * Parses a Google Play CSV file from the given InputStream.
	 * @return A set containing the products declared in the CSV file.
	 */
	public Set<GooglePlayProduct> parse(InputStream in) throws Exception {
		final Set<GooglePlayProduct> resultSet = new HashSet<GooglePlayProduct>();
		
		InputStreamReader reader = new InputStreamReader(in);
		BufferedReader csvReader = new BufferedReader(reader);
		
		int lineNumber = 0;
		String line;
		// The first line is treated as a header and never parsed.
		while((line = csvReader.readLine()) != null) {
			lineNumber++;
			System.out.println(line);
			
			if(lineNumber == 1) {
				System.out.println("Ignoring header line");
				continue;
			}
			
			final String[] productCsv = parseCsv(line, ',', '\\');
			
			// A row needs exactly 7 top-level fields: id, published state, purchase type,
			// auto-translate, locales, auto-fill, and prices.
			if(productCsv.length != 7) {
				throw new Exception("Malformed Google Play CSV file " + fileName + " at line " + lineNumber +
						": should have 7 CSV fields but found " + productCsv.length);
			}
			
			GooglePlayProduct.Builder gpProductBuilder = new GooglePlayProduct.Builder()
			.productId(productCsv[0])
			.publishedState(productCsv[1])
			.purchaseType(productCsv[2])
			.autoTranslate(productCsv[3])
			;
			
			// The locales field is a flat ';' list of locale;title;description triples. Each
			// nested field is parsed a second time, so escapes that must survive to this level
			// have to be doubled at the outer level.
			final String[] productLocalesCsv = parseCsv(productCsv[4], ';', '\\');
			if(productLocalesCsv.length % 3 != 0) {
				throw new Exception("Malformed Google Play CSV file " + fileName + " at line " + lineNumber +
						": incomplete product locale");
			}
			for(int i = 0; i < productLocalesCsv.length; i+=3) {
				gpProductBuilder.productLocale(
						productLocalesCsv[i],
						productLocalesCsv[i+1],
						productLocalesCsv[i+2]
				);
			}
			
			gpProductBuilder.autoFillPrices(productCsv[5]);
			
			// The prices field holds country;microUnits pairs, for example "US;990000" becomes a
			// price of 0.99.
			final String[] localisedPricesCsv = parseCsv(productCsv[6], ';', '\\');
			if(localisedPricesCsv.length % 2 != 0) {
				throw new Exception("Malformed Google Play CSV file " + fileName + " at line " + lineNumber +
						": incomplete localised price");
			}
			for(int i = 0; i < localisedPricesCsv.length; i+=2) {
				gpProductBuilder.localisedPrice(
						localisedPricesCsv[i],
						localisedPricesCsv[i+1]
				);
			}
			
			resultSet.add(gpProductBuilder.build());
		}
		
		return resultSet;
	}
}
