/*
 * GWT-serializable enum of spreadsheet cell comparison methods, each with a numeric value and a
 * display label. Each constant dispatches to one method of its visitor interface. fromLabel turns
 * a label back into a constant, and DEFAULT_DIFF_CELL_METHOD names the word-based method.
 */
package com.welvitro.ccollab.datamodel.client;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public enum SpreadSheetDiffCellMethod
		implements IsSerializable
{
	EXCEL_BY_WHOLE_CELL( 0, "By whole text" ) {
		@Override
		public <T> T accept( ISpreadSheetDiffCellMethodVisitor<T> visitor )
		{
			return visitor.visitWholeText();
		}
	},

	/**
	 * Word-based comparison dispatches to visitCharacters, not to a method named for words.
	 */
	EXCEL_BY_WORDS( 1, "By words" ) {
		@Override
		public <T> T accept( ISpreadSheetDiffCellMethodVisitor<T> visitor )
		{
			return visitor.visitCharacters();
		}
	};

	public static final SpreadSheetDiffCellMethod DEFAULT_DIFF_CELL_METHOD = EXCEL_BY_WORDS;

	private final int value;
	private final String label;

	SpreadSheetDiffCellMethod( int value, String label )
	{
		this.value = value;
		this.label = label;
	}

	public static List<SpreadSheetDiffCellMethod> getAllValues()
	{
		// Wraps values() as a fixed-size list in declaration order.
		return Arrays.asList(values());
	}

	public String getLabel()
	{
		return label;
	}

	/**
	 * Exact, case-sensitive match. "By words" gives EXCEL_BY_WORDS; an unknown or null label gives
	 * null.
	 */
	public static SpreadSheetDiffCellMethod fromLabel( String label )
	{
		SpreadSheetDiffCellMethod result = null;

		for( SpreadSheetDiffCellMethod current : SpreadSheetDiffCellMethod.getAllValues() )
		{
			if( Objects.equals( current.getLabel(), label ) )
			{
				result = current;
				break;
			}
		}
		return result;
	}

	public interface ISpreadSheetDiffCellMethodVisitor<T> {
		T visitWholeText();

		T visitCharacters();
	}

	public abstract <T> T accept( ISpreadSheetDiffCellMethodVisitor<T> visitor );
}
