package system;

/**
 * Java version of well-known attribute for flags version of enum.
 * 
 */
public interface IFlagsAttribute {
	
}
