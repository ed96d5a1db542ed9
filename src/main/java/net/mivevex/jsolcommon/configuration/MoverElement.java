/*
 * One row of a mover table: an action type and source and target component codes decoded from
 * text, plus the names of Mover methods run by reflection for the condition, do, undo, redo and
 * check steps. The method name "NONE" skips the call and counts as success, and a condition named
 * "NEVER" forbids the move outright. Any reflection failure is logged at SEVERE level and reported
 * as false. MoverMap matches these elements by type, source and target.
 */
package net.mivevex.jsolcommon.configuration;

import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.components.movers.Mover;

public class MoverElement {
	
	public final int type;
	public final int source;
	public final int target;
	public final String conditionMethodName;
	public final String doMethodName;
	public final String undoMethodName;
	public final String redoMethodName;
	public final String checkMethodName;
	
	public MoverElement (String type, String source, String target,
						String conditionMethodName, String doMethodName, 
						String undoMethodName, String redoMethodName, String checkMethodName) {
		// Null or unrecognised text becomes -1 for type, source and target.
		this.type=getType(type);
		this.source=getComponentId(source);
		this.target=getComponentId(target);
		this.conditionMethodName=conditionMethodName;
		this.doMethodName=doMethodName;
		this.undoMethodName=undoMethodName;
		this.redoMethodName=redoMethodName;
		this.checkMethodName=checkMethodName;
	}
	
	public boolean existMethodCheck() {
		return checkMethodName!=null;
	}
	
	public boolean isAllowed (Mover mover) {
		// The condition name must be non-null, since equals is called on it.
		if (conditionMethodName.equals("NEVER")) {
			return false;
		} else if (conditionMethodName.equals("NONE")) {
			return true;
		}
		return invokeCondition(mover);
	}
	
	public boolean invokeDo (Mover mover) {
		return invokeMethod(mover, doMethodName, true);
	}
	
	public void invokeUndo (Mover mover) {
		invokeMethod(mover, undoMethodName, false);
	}
	
	public void invokeRedo (Mover mover) {
		invokeMethod(mover, redoMethodName, false);
	}
	
	public boolean  invokeCheck(Mover mover) {
		return invokeMethod(mover, checkMethodName ,true);
	}
	
	public boolean invokeMethod (Mover mover, String methodName, boolean returnBoolean) {
		 // getMethod is given no parameter types, so only public zero-argument methods are found,
		 // including inherited ones.
		 if (methodName.equals("NONE")) {
			 return true;
		 }
		 @SuppressWarnings("unchecked")
		Class<Mover> classMover = (Class<Mover>) mover.getClass();
		 boolean result = false;
		 try {
			Method m = classMover.getMethod(methodName);
			try {
				if (returnBoolean) {
					// A non-Boolean return throws ClassCastException and a null return throws
					// NullPointerException on unboxing; both are caught below and leave result
					// false.
					result = (Boolean) m.invoke(mover);
				} else {
					// The return value is ignored and result stays false, which undo and redo
					// discard anyway.
					m.invoke(mover);
				}
			} catch (Exception ex) {
				Logger.getLogger(MoverElement.class.getName()).log(Level.SEVERE, null, ex);
			}
		 } catch (Exception ex) {
			 Logger.getLogger(MoverElement.class.getName()).log(Level.SEVERE, null, ex);
		 }
		 return result;
	}
	
	public boolean invokeCondition(Mover mover) {
		return invokeMethod(mover, conditionMethodName ,true);
	}

	/**
	 * Standalone check: builds an element holding only a do method name and runs it on a mover
	 * class loaded by name; if loading fails, mover stays null.
	 */
	public static void main(String[] args) {
		MoverElement element = new MoverElement (null, null, null, null,
					"doColumnColumn", null, null, null);
		String moverName="net.mivevex.jsolcommon.components.movers.ColumnMover";
		Mover mover=null;
		try {
			@SuppressWarnings("unchecked")
			Class<Mover> moverClass=(Class<Mover>) Class.forName(moverName);
			mover=moverClass.newInstance();
		} catch (Exception e) {
			System.err.println("Error al instanciar "+moverName);
			e.printStackTrace();
		}

		element.invokeDo(mover);
	}


	
	/**
	 * Codes as returned: TALON 1, WASTE 2, FOUNDATION 3, COLUMN 4, CELL 5, RESERVE 6, PYRAMID 7;
	 * the tests are not in numeric order.
	 */
	private int getComponentId(String value) {
		if (value==null) {return -1;}
		if (value.equals("TALON")) {return 1;}
		if (value.equals("WASTE")) {return 2;}
		if (value.equals("COLUMN")) {return 4;}
		if (value.equals("FOUNDATION")) {return 3;}
		if (value.equals("RESERVE")) {return 6;}
		if (value.equals("CELL")) {return 5;}
		if (value.equals("PYRAMID")) {return 7;}
		return -1;
	}
	
	/**
	 * Translates action names into SolEvent codes; an unknown name gets -1.
	 */
	private int getType(String value) {
		if (value==null) {return -1;}
		if (value.equals("DND")) {return SolEvent.DND_ACTION;}
		if (value.equals("CLICK")) {return SolEvent.CLICK_ACTION;}
		if (value.equals("LCLICK")) {return SolEvent.LONG_CLICK;}
		if (value.equals("MOVE")) {return SolEvent.MOVE;}
		if (value.equals("AUTO")) {return SolEvent.AUTO_MOVE;}
		if (value.equals("SPIDER_13")) {return SolEvent.SPIDER_13;}
		return -1;
	}
}
