/*
 * Keeps a save slot as a list of text lines in a file named from the slot number, read and written
 * through FileIO with the platform's default charset.
 */
package com.dordedor.games.framework.impl;

import android.util.Log;

import com.dordedor.games.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public final class SaveData 
{
	public String		fileName		= ".nosuchfile";
	public ArrayList	lines;
	public boolean		loaded			= false;
	public int			code			= -1;
	public int			value			= -1;
	
	public SaveData(int pos)
	{
		// For example, slot 3 gives the file name myorange3.myorcr.
		this.fileName = "myorange"+Integer.toString(pos)+".myorcr";
		this.lines = new ArrayList();
	}
	
	/**
	 * Replaces all lines with one record; a null or empty username is written as -1, so code 5,
	 * value 120 and no name give 0;5;120;-1.
	 */
	public final void setRecord(int code, int value, String username)
	{
		this.code	= code;
		this.value	= value;
		if(username == null)
			username	= "";
		if(username.length() == 0)
			username	= "-1";
		
		this.lines.clear();
		this.lines.add("0;"+Integer.toString(this.code)+";"+Integer.toString(this.value)+";"+username);
	}
	
	public final boolean exists(FileIO fileIO)
	{
		boolean result = false;
					
		try
		{
			// An IOException is printed and the result stays false.
			result	= fileIO.fileExists(this.fileName);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return result;
	}
	
	public final void load(FileIO fileIO)
	{
		BufferedReader in		= null;
		this.loaded		= false;
		
		try 
		{
			in = new BufferedReader(new InputStreamReader(fileIO.readFile(this.fileName)));
			String line = "";
						
			// Lines are cleared only after the file has opened, so a failed open keeps the old
			// lines while loaded stays false.
			this.lines.clear();			
			
			// The null check with continue ends the loop at end of file without adding a null
			// line.
			while(line != null)
			{
				line = in.readLine();
				if(line == null)
				{
					continue;
				}
				
				this.lines.add(line);
			}
			
			this.loaded = true;
		} 
		catch(NumberFormatException nfe)
		{
			// ignored; the data stays marked as not loaded
		} 
		catch (IOException e) 
		{
			Log.e("ERRO", "Update, ERRO COD: " + e.toString());
			e.printStackTrace();
		} 
		finally 
		{
			try 
			{
				if (in != null)
					in.close();
			} 
			catch (IOException e) 
			{
				Log.e("ERRO", "Update, ERRO COD: " + e.toString());
				e.printStackTrace();
			}
		}
	}
	
	public final void save(FileIO fileIO)
	{
		BufferedWriter out = null;
		
		
		try 
		{
			out = new BufferedWriter(new OutputStreamWriter(fileIO.writeFile(this.fileName)));
			
			for(int i = 0; i < lines.size(); i++)
			{
				out.write((String)lines.get(i));
				out.write("\n");
			}
			
			// loaded is set before close, so it is true even if flushing on close fails.
			this.loaded = true;
		}
		catch (IOException e) 
		{
			Log.e("ERRO", "Update, ERRO COD: " + e.toString());
			e.printStackTrace();
		} 
		finally 
		{
			try 
			{
				if (out != null)
					out.close();
			} 
			catch (IOException e) 
			{
				Log.e("ERRO", "Update, ERRO COD: " + e.toString());
				e.printStackTrace();
			}
		}
	}
	
}
