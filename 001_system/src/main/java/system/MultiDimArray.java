/*
 * Views a flat Java array as a multidimensional array in row-major order, keeping the size of each
 * dimension next to the backing array. computeInnerInd turns an index tuple into the flat
 * position. It rejects a tuple of the wrong rank, and any component outside its dimension.
 */
package system;

import clr.System.ArrayStaticWrapper;
import clr.compiler.ITypeable;

public final class MultiDimArray implements system.ClrArray {
  private java.lang.Object _array;
  private int [] _arrayDims;
  private int _length;
  private system.Type _type;

  public MultiDimArray(int [] dims, java.lang.Object array, system.Type type)
  {
    _array = array;
    // The length is taken from the backing array itself, not computed from dims.
    _length = ArrayStaticWrapper.get_Length(array);   
    _arrayDims  = dims;
    _type = type;
  }  
  
  /**
   * All fields stay null or zero here.
   */
  public MultiDimArray(ITypeable t) {}
	  

  public system.Type getType() {
    return _type;
  }  
  
  public java.lang.Object getArray() {
    return _array;
  }

  public int getRank() {
    return _arrayDims.length;
  }  

  public int getLength() {
    return _length;
  }

  public int getLength(int dim) {
    return _arrayDims[dim];
  }  

  public int computeInnerInd(long[] indices) {
    if (indices.length != getRank()) {
        throw new ArgumentException(Environment.GetResourceString("Arg_RankIndices"));
    }
       
    // Dims {3,4} and indices {2,1} give 2*4+1 = 9. Each long is cast to int before the bounds
    // test, so a value beyond int range wraps first.
    int ind = (int)indices[0];
    if (ind >= 0 && ind < _arrayDims[0]) {
      for (int i=1; i < indices.length; i++) {
          int curind = (int)indices[i];
          int curlen = _arrayDims[i];          
          if (curind >= 0 && curind < curlen) {
              ind = ind * curlen + curind;
          } else {
              throw new IndexOutOfRangeException();
          }
      }      
    } else {
        throw new IndexOutOfRangeException();
    }
    return ind;
  }    

  public int computeInnerInd(int[] indices) {
    if (indices.length != getRank()) {
        throw new ArgumentException(Environment.GetResourceString("Arg_RankIndices"));
    }
       
    // Same row-major walk and checks as the long overload, without the cast.
    int ind = indices[0];
    if (ind >= 0 && ind < _arrayDims[0]) {
      for (int i=1; i < indices.length; i++) {
          int curind = indices[i];
          int curlen = _arrayDims[i];
          if (curind >= 0 && curind < curlen) {
              ind = ind * curlen + curind;
          } else {
              throw new IndexOutOfRangeException();
          }
      }      
    } else {
        throw new IndexOutOfRangeException();
    }
    return ind;
  }    
  
  public java.lang.Object clone() {
    // The clone gets the same dims array reference as this instance.
    return new MultiDimArray(_arrayDims, ArrayStaticWrapper.Clone(_array), _type);
  }  
  
  public java.lang.String toString() { 
    return _array.toString(); 
  }
}
