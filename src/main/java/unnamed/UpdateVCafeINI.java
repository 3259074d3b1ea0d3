package unnamed;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
* <b>Summary:</b> Post install update of VisualCafe configuration files
*
* <b>Description:</b> Registers the plugin class in the plugin ini file and
* adds the jar to the classpath line of the sc.ini file.
*
**/
public class UpdateVCafeINI extends CustomCodeAction {
    
/**
 * Installer variable names are built as "$" + name + "$", so changing these changes which variable
 * is read.
 */
public static String WEB_JAR_PATH = "WEBGAIN_JAR_PATH";
public static String VCAFE_PATH = "VCAFE_PATH";
public static final String PLUGIN_CLASS = "PLUGIN_CLASS";
private static String lastError = "";

//	------------------------------------------------------------------------
//	---	CustomCodeAction METHOD OVERIDES
//	------------------------------------------------------------------------
	
	/**
	* Update the files key files for VisualCafe
	*
	* @param ip InstallerProxy instance
	**/
	public void install(InstallerProxy ip) {
		String jarPath	= ip.substitute("$" + WEB_JAR_PATH + "$");
        String vcPath = ip.substitute("$" + VCAFE_PATH + "$");
        String pluginClass = ip.substitute("$" + PLUGIN_CLASS + "$");
        // Return values are ignored, so a failure in one update does not stop the other; failure
        // details are kept only in lastError.
        installTeSPlugin(vcPath, pluginClass);
        updateVCafeClassPath(vcPath, jarPath);
	}
	
	/**
	* No uninstallation reqd
	*
	* @param up UninstallerProxy instance
	**/
	public void uninstall(UninstallerProxy up) {}
	
	/**
	* Status message printed on the install panel during installation
	*
	* @return String containing status message
	**/
	public String getInstallStatusMessage() {
		return "Replacing key lines in key configuration files.";
	}
	
	/**
	* Status message for uninstallation
	*
	* @return String stating that no uninstallation is required
	**/
	public String getUninstallStatusMessage() {
		return "No uninstallation required.";
	}
	
	/**
	* Update the sc.ini
	*
	* @param vcPath String VisualCafe install directory.
	* @param jarPath String Path of the jar to add to the classpath
	**/	
	public static boolean updateVCafeClassPath( String vcPath, String jarPath ) {
        // The separator is added so that "bin" becomes a subdirectory, e.g. "C:\VCafe" gives
        // "C:\VCafe\bin\sc.ini".
        if( !vcPath.endsWith( File.separator ) ) {
			vcPath = vcPath + File.separator;
		} 
        File scIni = new File( vcPath + "bin" + File.separator + "sc.ini" );
        if( !scIni.exists() ) {
			lastError = "File does not exist";
			return false;
        }
        
	    return updateVCafeClassPath( scIni, jarPath );
	}
	
	public static boolean updateVCafeClassPath( File scIni, String jarPath ) {
	
		FileInputStream fis = null;
		FileOutputStream fos = null;
		StringBuffer sb = new StringBuffer();
		String s = "";
		String line = "";
		boolean wroteFile = false;
		int byteRead = 0;
		try {
			fis = new FileInputStream( scIni );
			// Each byte is cast to one char, so the text is read one byte per character, and it is
			// written back the same way (ISO-8859-1), so other bytes are kept as they were.
			while( (byteRead = fis.read()) != -1 ) {
				sb.append( (char) byteRead );
			}
			fis.close();
		} catch( IOException ioex ) {
			lastError = ioex.getMessage();
			return false;
		}		
		String content = sb.toString();// content of ini file.
		
		// Append the jar to classpath lines that lack it; copy all other lines unchanged.
		
		StringTokenizer st = new StringTokenizer(content, "\r\n");

		// Splitting on CR and LF drops blank lines, and every kept line is trimmed and rewritten
		// with a CRLF ending.
		while( st.hasMoreTokens() ) {
			line = st.nextToken().trim();
			
			// Lines shorter than "classpath=" (10 characters) are copied as they are, which also
			// keeps the substring call in range.
			if( line.length() < "classpath=".length() ) {
				s = s + line + "\r\n";
			} else if( line.substring(0, "classpath=".length()).equalsIgnoreCase("CLASSPATH=") ) {
				// The jar is appended only if its path occurs nowhere on the line. Example on
				// Windows: "CLASSPATH=a.jar" with "b.jar" becomes "CLASSPATH=a.jar;b.jar".
				if( line.indexOf(jarPath) == -1 ) {
					if( !line.endsWith(File.pathSeparator) ) {
						line += File.pathSeparator;
					}
					line += jarPath;
				}
				// The file is rewritten whenever any classpath line exists, even an unchanged one.
				// With none, the file is left alone and true is still returned.
				wroteFile=true;
				s = s + line + "\r\n";
			} else {
				s = s + line + "\r\n";
			}
		}
		
		if( wroteFile ) {
			try {
				fos = new FileOutputStream(scIni);
				fos.write( s.getBytes("ISO-8859-1") );
				fos.close();
			} catch( IOException ioex ) {
				lastError = ioex.getMessage();
				return false;
			}
		}		
		
		return true;
	}
	
	public static boolean installTeSPlugin( String vcPath, String pluginClass ) {
		if( !vcPath.endsWith( File.separator ) ) {
			vcPath = vcPath + File.separator;
		} 
        File ejbIni = new File( vcPath + "bin" + File.separator + "sb" + File.separator + "plugin" + File.separator + "ejb.ini" );
        // ejb.ini is preferred and sb.ini is the fallback. If neither exists, false is returned
        // without setting lastError.
        if( !ejbIni.exists() ) {
        	// Fall back to sb.ini
        	ejbIni = new File( vcPath + "bin" + File.separator + "sb" + File.separator + "sb.ini" );
        	if( !ejbIni.exists() ) {
        		return false;
        	}
        }
	    return installTeSPlugin( ejbIni, pluginClass );
	}
	
	public static boolean installTeSPlugin( File ejbIni, String pluginClass ) {
		
		FileInputStream fis = null;
		FileOutputStream fos = null;
		StringBuffer sb = new StringBuffer();
		String s = "";
		String line = "";
		String addLine = "deploy=" + pluginClass;
		boolean wroteFile = false;
		boolean foundPlugins = false;
		int byteRead = 0;
		try {
			fis = new FileInputStream( ejbIni );
			while( (byteRead = fis.read()) != -1 ) {
				sb.append( (char) byteRead );
			}
			fis.close();
		} catch( IOException ioex ) {
			lastError = ioex.getMessage();
			return false;
		}		
		String content = sb.toString();// content of ini file.
		// If "deploy=<class>" stands on a line of its own, the file is left untouched, so
		// repeated runs add nothing.
		if( Pattern.compile("(?m)^\\s*" + Pattern.quote(addLine) + "\\s*$").matcher(content).find() ) {
			return true;
		}
		
		// If not deployed, add the line under [Plugin], creating the section if missing
		
		StringTokenizer st = new StringTokenizer(content, "\r\n");

		while( st.hasMoreTokens() ) {
			line = st.nextToken().trim();
			
			// The deploy line goes right after every [Plugin] header, in any case. If there is no
			// such header, the section is appended at the end.
			if( line.equalsIgnoreCase("[Plugin]") ){
				
				s = s + line + "\r\n";
				s = s + addLine + "\r\n";
				foundPlugins = true;
				
			} else {
				s = s + line + "\r\n";
			}
		}

		
		if( !foundPlugins ) {
			s = s + "[Plugin]\r\n";
			s = s + addLine + "\r\n";
		}
		
			// Unlike the classpath update, this always rewrites the file once it gets here.
			try {
				fos = new FileOutputStream(ejbIni);
				fos.write( s.getBytes("ISO-8859-1") );
				fos.close();
			} catch( IOException ioex ) {
				lastError = ioex.getMessage();
				return false;
			}
		
		return true;
	}
    
    /**
     * Set only on failure and never cleared, so this holds the most recent failure from any call.
     */
    public static synchronized String getLastErrorMessage() {
      return lastError; }

} // end class UpdateVCafeINI
