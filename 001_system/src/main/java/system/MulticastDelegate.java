/*
 * Chains delegates into a singly linked list through _next; equality, invocation, listing and
 * removal all walk that list. Combining clones the argument's chain and hangs this at its tail.
 * Invocation recurses down _next before calling the node itself, so the tail runs first and the
 * head last, and GetInvocationList reports nodes in that same order. Removal relinks clones of the
 * surviving nodes into a new chain.
 */
package system;

import clr.compiler.ITypeable;

import java.util.ArrayList;

import system.Reflection.MethodInfo;

/// Class defined to wrap the System.MulticastDelegate class.            
public class MulticastDelegate extends Delegate {

	/**
	 * Next node of the chain, or null at the tail.
	 */
	protected MulticastDelegate _next;

	public MulticastDelegate(java.lang.Object object, int methodCode) throws NotImplementedException {
            throw new NotImplementedException(" MulticastDelegate ctor which accpets int as 2nd param in not supported");    
	}

	public MulticastDelegate(ITypeable t) {
		super(t);
	}
	
	public MulticastDelegate(java.lang.Object object, MethodInfo method){
		super(object, method);
		_next = null;
	}
	
	public MulticastDelegate(java.lang.Object object, String methodString){
		super(object, methodString);
		_next = null;
	}

	public MulticastDelegate(Type type, String methodString){
		super(type, methodString);
		_next = null;
	}
	
	/**
	 * Two chains are equal only when every node matches its counterpart by Delegate equality and
	 * both chains have the same length.
	 */
	public boolean equals(java.lang.Object obj){
		if((obj == null) || !(obj instanceof MulticastDelegate)){
			return false;
		}
		if(!super.equals(obj)) {
			return false;
		}
		MulticastDelegate del = (MulticastDelegate)obj;
		if(_next == null){
			if(del._next == null){
				return true;
			} else {
				return false;
			}
		} else {
			if(del._next == null){
				return false;
			} else {
				return _next.equals(del._next);
			}
		}
	}
	
	protected Delegate CombineImpl(Delegate delegate) {
            if(delegate == null)
                return this;
        
            if(!checkClassCast(this.getClass(), delegate.getClass())) {
                throw new ArgumentException("Delegates must be of the same type.");
            }
            // Only the argument's nodes are cloned; this chain is linked in as it is, so the
            // result shares it. Example: x.CombineImpl(y) yields y -> x, which invokes x and then
            // y.
            MulticastDelegate last = (MulticastDelegate)delegate.Clone();
            MulticastDelegate root = last;
            while(last._next != null) {
                last._next = (MulticastDelegate)last._next.Clone();
                last = last._next;
            }
            last._next = this;
            return root;
	}

        /**
         * Accepts equal or assignment-related classes, or two classes sharing a superclass below
         * MulticastDelegate. The first loop climbs from the first class's parent and compares
         * against the second's direct parent; the second loop climbs from the second's parent and
         * compares against the first's. Two distinct classes that both extend MulticastDelegate
         * directly are refused.
         */
        private boolean checkClassCast(Class delegatorClass, Class delegator2Class) {
            if (delegatorClass == delegator2Class)
                return true;
            if(delegatorClass.isAssignableFrom(delegator2Class)) 
                return true;
            if(delegator2Class.isAssignableFrom(delegatorClass)) 
                return true;
            
            Class parent1 = delegatorClass.getSuperclass();
            Class parent2 = delegator2Class.getSuperclass();

            Class multiCast = multicastDelegateClass == null ? (multicastDelegateClass = loadClass("system.MulticastDelegate")) : multicastDelegateClass;
            Class tmp = parent1;
            while (parent1 != multiCast && parent2 != multiCast)
            {
                if (parent1 == parent2)
                    return true;
                parent1 = parent1.getSuperclass();
            }
            if (parent2 == multiCast)
                return false;
            parent1 = tmp;
            while (parent1 != multiCast && parent2 != multiCast)
            {
                if (parent1 == parent2)
                    return true;
                parent2 = parent2.getSuperclass();
            }
            return false;
        }
        
	protected Delegate RemoveImpl(Delegate delegate){
		if(delegate == null){
			return this;
		}
		MulticastDelegate obj = (MulticastDelegate)delegate;
		MulticastDelegate current = this;
		boolean found = false;
                int elementNum = 0;
		// Finds the first position, counted from the head, where obj's chain matches the start of
		// the remaining chain; with no match this is returned unchanged.
		while(current != null){
			if(current.contains(obj)){
                                found = true;
				break;
			}
      elementNum++;
			current = current._next;
		}
		if(!found){
			return this;
		}
                int length = obj.GetInvocationList().length;
		ArrayList tmpVec = new ArrayList();
		
                current = this;
		int curr = 0;
		while(current != null){
                	// Keeps every node outside the matched run. Example: A -> B -> C -> D minus B
                	// -> C gives elementNum 1 and length 2, so clones of A and D are relinked as A
                	// -> D; removing everything returns null.
                	if ((curr < elementNum) || (curr >= (elementNum + length)))
          			tmpVec.add(current.Clone());
              curr++;
              current = current._next;
		}                
                if(tmpVec.size() == 0){
                    return null;
                }
		MulticastDelegate root = (MulticastDelegate)tmpVec.get(0);
		root._next = null;
		current = root;
		int j = 1;
		while(j < tmpVec.size() ){
		    current._next = (MulticastDelegate)tmpVec.get(j);
                    current = current._next;
                    current._next = null;
                    j++;
                }   
		return root;
	}

	/**
	 * True when d's nodes equal this chain's nodes one for one from here on; d may end earlier,
	 * but this chain may not.
	 */
	private boolean contains(MulticastDelegate d){
            if(!super.equals(d))
                return false;
            if( d._next == null)
                return true;
            else if (_next == null)
                return false;
            else
                return (_next.contains(d._next));
	}

	protected java.lang.Object DynamicInvokeImpl(java.lang.Object[] args) {
		// Results from the rest of the chain are discarded; only this node's result, produced
		// last, is returned.
		if(null != _next)
			_next.DynamicInvokeImpl(args);
		return super.DynamicInvokeImpl(args);
	}

	public Delegate[] GetInvocationList(){
            ArrayList myList = new ArrayList();  
            MulticastDelegate tmp = null;
            MulticastDelegate current = this;
            while (current != null) {
                tmp = (MulticastDelegate)current.Clone();
                tmp._next = null;
                // Inserting at index 0 reverses the head-to-tail walk, so the list starts with the
                // tail, as invocation does, and each entry is a clone with its link cleared.
                myList.add(0, tmp);
                current = current._next;
            }
            Delegate[] del = new Delegate[myList.size()];
            myList.toArray(del);
            return del;
	}

	public static boolean op_Inequality(MulticastDelegate d1, MulticastDelegate d2) {
		// A null first operand equals only a null second operand; a null second operand with a
		// non-null first compares unequal through equals.
		if(d1 == null){
			return d2 != null;
		}
		return !(d1.equals(d2)); 
	}

	public static boolean op_Equality(MulticastDelegate d1, MulticastDelegate d2) {
		if(d1 == null){
			return d2 == null;
		}
		return (d1.equals(d2)); 
	}
        
	static Class multicastDelegateClass;
  	static Class loadClass(String className) {                                         
            try {                                                                                         
                return Class.forName(className);                                                        
            } catch (ClassNotFoundException e) {                                                                   
                throw new NoClassDefFoundError(e.getMessage());                                                             
            }                                                                                            
        }        
}
