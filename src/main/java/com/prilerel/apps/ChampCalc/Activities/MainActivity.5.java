package com.prilerel.apps.ChampCalc.Activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;
import com.prilerel.apps.ChampCalc.Fragments.BodySurfaceView;
import com.prilerel.apps.ChampCalc.Fragments.CustomEditText;
import com.prilerel.apps.ChampCalc.Handlers.AsyncResultTask;
import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Handlers.ExpressionValidation;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.Gamma;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BasesHandler;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Math.Core.DecimalFormatType;
import com.prilerel.apps.ChampCalc.Math.Core.Polar;
import com.prilerel.apps.ChampCalc.Math.Helpers.General;
import com.prilerel.apps.ChampCalc.Models.CharData;
import com.prilerel.apps.ChampCalc.Models.VarData;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.Services.Display.DisplayPanelView;
import com.prilerel.apps.ChampCalc.Services.ExpressionFix.EquationFix;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableResultView;
import com.prilerel.apps.ChampCalc.Services.exp4j.Expression;
import com.prilerel.apps.ChampCalc.Services.exp4j.ExpressionBuilder;
import com.prilerel.apps.ChampCalc.Services.exp4j.FirstFunc;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import org.apfloat.Apfloat;

public class MainActivity extends Activity implements View.OnTouchListener {

	public static volatile Typeface tfTextFont = null;
	public static volatile Typeface tfSymbolsFont = null;
	
	public BodySurfaceView bodySurfaceView = null;
	public DisplayPanelView DisplayPanel = null;
	
	private final Context context = this;
	private CustomEditText editText = null;
	private ProgressBar progressBar = null;
	private ScrollableResultView resultView = null;
	
	private static volatile boolean isCalculatingFinal = false;
	private Expression expression = null;
	private boolean isResult = false;
	ArrayList<VarData> memoryList = null;
	private boolean addToHistory = true;
	private static boolean convertBasesToDecFlag = false;
	
	private final Set<String> expressionVarsNames_curr = new HashSet<>();
	private final Map<String, BigComplex> expressionVarsMap_curr = new HashMap<>();
	private volatile int errIndex = -2;
	private volatile AtomicLong resultTaskID = new AtomicLong(0);
	private volatile boolean ignoreEditTextChanges = false;
	private volatile HashMap<Long,AsyncResultTask> resultTasksArray = new HashMap<>();
	
	private FirstFunc firstFunc = null;		

//=====================================================================
	
	private void SelectBase(BaseTypes baseType,boolean copyResultToDisplay,boolean fixPositionOf_iOrJ){
		
		// Selecting the current base does nothing.
		if (baseType == PreferencesKeeper.baseType) return;
		
		// Data is saved only when leaving DEC for another base.
		if (baseType != BaseTypes.DEC && PreferencesKeeper.baseType == BaseTypes.DEC)
			saveBeforeSendToBackground();
		
		// The old base is kept so the value on screen can be read as a signed number of that base.
		PreferencesKeeper.prevBaseType = PreferencesKeeper.baseType;
		PreferencesKeeper.baseType = baseType;
		
	    LoadCalculatorDataByBases();		
	    

		DisplayPanel.invalidate();
	    
	    if (baseType == BaseTypes.DEC)
	    	bodySurfaceView.initButtons();
	    else
		    bodySurfaceView.initButtons_Bases();
	    
	    bodySurfaceView.invalidate();
	    
	    DisplayPanel.resultHandler.LoadExpressionHistory();
	    
	    DisplayPanel.resultHandler.setHistoryToEnd();
	    
	    if (!fixPositionOf_iOrJ){
	    	KeyPressed(2000,false);
	    	return;
	    }
	    
	    // History is off only for this call; the flag tells the background task to convert the
	    // next result to decimal.
	    if (copyResultToDisplay){
	 	   addToHistory = false;
	 	   if (baseType == BaseTypes.DEC) convertBasesToDecFlag = true;
	 	   // Moving to DEC, or a real ANS, sends 2001; a complex ANS in another base sends 2000.
	 	   boolean isInt = baseType == BaseTypes.DEC || DisplayPanel.resultHandler.getANS().isReal();
	 	   KeyPressed(isInt ? 2001 : 2000,false);
	  	   addToHistory = true;
	  	   return;
	    }
	    
	    // The value is taken before KeyPressed runs.
	    BigComplex x = DisplayPanel.resultHandler.getNotFinalResult();
	    
	    KeyPressed(2000,false);
	    
	    if (x == null) return;
	    
	    try{
	    
	    if (x.isReal()){
	    	BigInteger rawIntValue = BigComplexMath.toFixedRoundingIssue(x.re(), 0, false).truncate().toBigInteger();
	    	BigInteger signedIntValue = rawIntValue;
	    	
	    	// A raw integer from a non-DEC base is read as signed there; any failure becomes that
	    	// base's overflow error.
	    	if (PreferencesKeeper.prevBaseType != BaseTypes.DEC) {
	    		try{		    			
	    			signedIntValue = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.prevBaseType).signedToNegative(rawIntValue, true);
	    		}catch(Exception e) {
	    			throw new ArithmeticException("*" + BasesHandler.getOVERFLOW_EXCEPTION(PreferencesKeeper.prevBaseType));
	    		}
	    	}
	    	
		    String resultString = "";
		    
		    if (baseType != BaseTypes.DEC){
		    	//check overflow error
		    	try{
			    	if (PreferencesKeeper.bigNBase.Base(baseType).isNumberOverflow(signedIntValue, false))
			    		throw new ArithmeticException("*" + BasesHandler.getOVERFLOW_EXCEPTION(baseType));
		    	
		    		resultString = PreferencesKeeper.bigNBase.Base(baseType).toNBaseString(signedIntValue,baseType);
		    		// The previous base is updated only after a successful conversion.
		    		PreferencesKeeper.prevBaseType = baseType;
	    			addItemToDisplay(resultString); 
	    			
	    		}catch (Exception e){
	    			throw new ArithmeticException("*" + BasesHandler.getOVERFLOW_EXCEPTION(baseType));	
	    		}
		    	
		    }
		    else{
		    	resultString = EquationHandler.toCalculatorDisplayString(new BigComplex(new Apfloat(signedIntValue),BigComplexMath.APFLOAT_ZERO).toString(DecimalFormatType.native_number),true,true,baseType);
		    	PreferencesKeeper.prevBaseType = baseType;
	    	    if (resultString!= null &&  resultString.length() > 0)
	    	    	addItemToDisplay(resultString);
		    }
		    
	    	DisplayPanel.invalidate();
	    }
	    
	    }catch (Exception e){
	    	String errormsg = e.getMessage() != null ? e.getMessage() : "Syntax error";
	    	// Messages longer than 3 characters that start with '*' are shown without the star;
	    	// all others show "Syntax error".
	    	boolean customError = errormsg.length() > 3 && errormsg.startsWith("*") ;
	    	DisplayPanel.setError("Error: " + (customError ? errormsg.substring(1) : "Syntax error"));
	    	setDisplayByResultOrError(DisplayPanel.resultHandler.isError(), false, DisplayPanel.resultHandler.getError());
	    }
	}
	
	  //------------------------------------------------------------------------  
	  private void storeValueInMemory(Object value,boolean polarView,BaseTypes baseType, String title){
		  
		  String result = null;
		  BigComplex x = null;
		  
		  if (value == null) return;
		  
		  // Polar form is kept only in DEC.
		  if (baseType != BaseTypes.DEC) polarView = false;
		  
		  try{
		  
			  if (value.getClass().equals(String.class)){
				  result = (String)value;
			  }
			  else if (value.getClass().equals(BigComplex.class)){
			      if (polarView && baseType == BaseTypes.DEC){
			    	  Polar p = Polar.toPolar((BigComplex)value);
			    	  result = p.toString(DecimalFormatType.native_number);
			      }
			      else{
			    	  x = (BigComplex)value;
				      if (baseType != BaseTypes.DEC){
				    	  BigInteger signAndValue = x.re().truncate().toBigInteger();
				    	  // A negative integer is stored in the base's own negative form of its
				    	  // absolute value.
				    	  if (signAndValue.signum() == -1) signAndValue = PreferencesKeeper.bigNBase.Base(baseType).negate(signAndValue.abs());
				    	  x = new BigComplex(new Apfloat(signAndValue));
				      }
				      result = x.toString(DecimalFormatType.native_number);
			      }
			  }
			  else if (value.getClass().equals(Polar.class)){
				    Polar p = (Polar)value;
			    	result = p.toString(DecimalFormatType.native_number);
			  }
			  else{
				  // Unsupported types reach the empty catch, so nothing is stored or shown.
				  throw new Exception("");
			  }
			  VarData lastMemory = null;
			  // Index 0 is the newest entry; duplicates are checked only against it, by value,
			  // polar flag and base.
			  if (memoryList.size() > 0) lastMemory = memoryList.get(0);
		      //save
			   if (lastMemory == null || memoryList.size() == 0 || lastMemory.polarView != polarView
					   || !lastMemory.value.equals(result) || lastMemory.baseType != baseType){
		    	  //remove last value if needed
		    	  if (memoryList.size() > 0 && memoryList.size() >= PreferencesKeeper.calculator_memory_history_size)
		    		  	memoryList.remove(memoryList.size() - 1);
				  memoryList.add(0,new VarData(null, result, polarView, PreferencesKeeper.angleUnit, baseType));
				  
				  // The whole list is stored after every addition.
				  Preferences.storeData(context, "MemoryHistory", VarData.storeDataArray(memoryList));
				  notifyMessage(title + " added");
			   }
		       else{
		    	   notifyMessage(title + " already exists!");		    	   
		       }
				  			
		  }catch (Exception e) {
		  }
		  
	  }

	  //------------------------------------------------------------------------

	private void Apply_InsertCharacter(int code){
		  CharData charData = EquationHandler.getCharData(code);
		  if (charData == null) throw new RuntimeException("Invalid display character found");
		  int cursorPos = editText.getSelectionStart();
		  String inputStr =  editText.getText() != null ? editText.getText().toString() : "";
		  StringBuilder str = new StringBuilder(inputStr);
		  if (cursorPos >= str.length()) 
			  str.append(charData.displayChar());
		  else
			  str.insert(cursorPos, charData.displayChar());
		  editText.setText(EquationHandler.getSpannableForDisplay(context, str.toString()));
		  cursorPos++;
		  // The cursor moves one place past the inserted character, clamped to the text length.
		  if (cursorPos > editText.length()) cursorPos = editText.length();  
		  editText.setSelection(cursorPos);
	  }

	//----------------------------------------------  
	  
	  public void setDisplayText(String str,boolean calculate){
		  
		  if (str == null) return;
		  
		  Spannable spannable = EquationHandler.getSpannableForDisplay(context, str);
	      // The flag is raised only around setText, and only when a calculation follows.
	      if (calculate) ignoreEditTextChanges = true;
			  
		  editText.setText(spannable);

		  if (calculate) ignoreEditTextChanges = false;
		  
		  editText.setSelection(editText.length());
		  int cursorPos = editText.length();
		  editText.setSelection(cursorPos);
		  
		  if (calculate){
			  // The flags are reset so the guard in Apply_Result does not skip this run, and the
			  // result is kept out of history.
			  isCalculatingFinal = false;
			  isResult = false;
			  addToHistory = false;
			  KeyPressed(2001,false);
			  addToHistory = true;
		  }
		  else
			  editText.requestFocus();
	  }
	  
	//----------------------------------------------
	 
	private void Apply_Result(final boolean isTextWatcher){
		
		  // Text-watcher runs happen only in automatic mode; a final run is skipped while another
		  // final run is still in progress.
		  if (isTextWatcher && !PreferencesKeeper.calculator_automatic_calculation_mode) return;
		  if (!isTextWatcher && isCalculatingFinal) return;
		  
		  // Only final runs set the flag; it is cleared on error or when the task delivers its
		  // result.
		  isCalculatingFinal = !isTextWatcher;
	      
		  //set taskID
		  resultTaskID.compareAndSet(Long.MAX_VALUE-2, 0);
		  resultTaskID.incrementAndGet();
		  
		  // Older tasks are cancelled before the new one is registered under the new ID.
		  RemoveCalculationTasksOnBackground();
		  
		  //create new resultTask
		  
		  final AsyncResultTask resultTask = new AsyncResultTask(resultTaskID.get());
		  resultTasksArray.put(resultTaskID.get(), resultTask);
		  
		  resultTask.setOnBeforeTaskListener(new AsyncResultTask.OnBeforeTaskListener() {
			
		    @Override  
			public void onEvent() {
				
				DisplayPanel.resultHandler.isFinalResult = !isTextWatcher;
				
				StringBuffer errorMsg = new StringBuffer();
				String inputStr = "",
					   replacedInputStr = "";
				
			    if(editText != null && editText.getText() != null)
			    	inputStr = editText.getText().toString();
			    
			    replacedInputStr =  inputStr.length() > 0 ? EquationFix.replaceSubtractToUnaryMinus(EquationHandler.ReplaceCharsForExpression(inputStr)) : "";
	
			    DisplayPanel.clearDisplay(resultView);
	    		
			    progressBar.setVisibility(View.GONE); 
			    
			    editText.stopMarks = true;
			    
		        // -2 means validation threw; -1 means valid; any other value is an error position
		        // to select.
		        errIndex = -2;
		        try{
		        	errIndex = ExpressionValidation.validate(replacedInputStr,errorMsg);
		        }catch (Exception e) {
		        	errorMsg.setLength(0);
		        	errorMsg.insert(0, "Syntax error");	
				}
		        	      	
		     
		        if (errIndex != -1){
		        	RemoveCalculationTasksOnBackground();
		        	isCalculatingFinal=false;
		        	DisplayPanel.setError("Error: " + errorMsg.toString());
		        	if (!isTextWatcher){
		        		setDisplayByResultOrError(DisplayPanel.resultHandler.isError(), isTextWatcher, DisplayPanel.resultHandler.getError());
		        		// When validation threw, no error position is selected.
		        		if (errIndex != -2)
		        			EquationHandler.selectError(editText,errIndex);
		        	}
		        	if (DisplayPanel.buttonResultDialogRect != null) DisplayPanel.invalidate();
		        	return;
		        }
		        
		        String finalExpressionString = EquationHandler.getEquationString(replacedInputStr,true);
		        
		        boolean isError = false;
		        
		    	try{
		    		createCurrExpressionVars(inputStr);

			        expression = new ExpressionBuilder(finalExpressionString)
			        		.variables(expressionVarsNames_curr)
			        		.build()
			        		.setVariables(expressionVarsMap_curr);
			        
			        // An invalid expression falls to the catch below as "Syntax error".
			        if (!expression.validate(false).isValid()) throw new Exception("");

		    	}
		    	catch (Exception e)
		    	{
		        	String errorMsg1 = e.getMessage() != null ? e.getMessage() : "Syntax error";
		        	boolean customError = errorMsg1.length() > 3 && errorMsg1.startsWith("*") ;
		        	DisplayPanel.setError("Error: " + (customError ? errorMsg1.substring(1) : "Syntax error"));
		        	setDisplayByResultOrError(DisplayPanel.resultHandler.isError(), isTextWatcher, DisplayPanel.resultHandler.getError());
		        	isError = true;
		        }
		        
		        if (isError){
		        	RemoveCalculationTasksOnBackground();
		        	isCalculatingFinal=false;
		        	return;
		        }
		        
		        if (!isTextWatcher) progressBar.setVisibility(View.VISIBLE);
	        	
		        // The notice is shown only when the expression has '!' and the Gamma cache is not
		        // yet built.
		        if (!Gamma.isCacheCreated() && finalExpressionString != null && finalExpressionString.contains("!"))
		        	setDisplayByResultOrError(true, isTextWatcher, "Initializing Gamma...");
		        
			}
		  });
		  
		  
		  resultTask.setOnBackgroundTaskListener(new AsyncResultTask.OnBackgroundTaskListener() {
			
			@Override
			public BigComplex onEvent(Long taskID, String[] errorMessage){
				
		    	BigComplex result = null;
		      try
		      {
		    	  result = expression.evaluate(resultTask);
		    	 
		    	  if (result != null)
		    		  firstFunc = expression.firstFunc;
		    	  
		    	  if (result == null) throw new ArithmeticException("Syntax error");
		    		  
	    		   // The trailing '*' lets this error show even in automatic mode.
	    		   if(General.ScaleExceededOf(result, 99999L))
	    		  		throw new ArithmeticException("Result too big*");
		    	   
	    		   // The flag is consumed once: only the first result after switching into DEC
	    		   // from another base is reinterpreted.
	    		   if (convertBasesToDecFlag && PreferencesKeeper.baseType == BaseTypes.DEC && PreferencesKeeper.prevBaseType != BaseTypes.DEC && result != null){
	    			   convertBasesToDecFlag = false;
			    	   BigInteger signAndValue = result.re().truncate().toBigInteger();
			    	   PreferencesKeeper.bigNBase.Base(PreferencesKeeper.prevBaseType).signedToNegative(signAndValue,false);
			    	   result = new BigComplex(new Apfloat(signAndValue),BigComplexMath.APFLOAT_ZERO);	    			   
	    		   }
	    		   else if (PreferencesKeeper.baseType != BaseTypes.DEC){ 
			    	   
			    	   BigInteger value = result.re().truncate().toBigInteger();

			    	   // In a non-DEC base the integer part must fit the base's width, or the
			    	   // base's overflow error is raised.
			    	   if (PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNumberOverflow(value, false))
				    		   throw new ArithmeticException("*" + BasesHandler.getOVERFLOW_EXCEPTION(PreferencesKeeper.baseType));
			       }			    		   
		    		   
		      }
		      catch (Exception e)
		      {
		    	  String errorMsg = e.getMessage();
		    	  // A message starting with '*' is shown without the star; any other message is
		    	  // shown as it stands.
		    	  boolean customError = errorMsg != null && errorMsg.length() > 1 && errorMsg.charAt(0) == '*';
		    	  errorMessage[0] = "Error: " + (customError ? errorMsg.substring(1) : errorMsg);
		    	  result = null;
		      }
		      finally{
		    	  // This runs on success and on failure, so the previous base always matches the
		    	  // current one after a calculation.
		    	  PreferencesKeeper.prevBaseType = PreferencesKeeper.baseType;
		      }
			  return result;
		  }
	  });
	  
	  resultTask.setOnTaskExecutedListener(new AsyncResultTask.OnTaskExecutedListener() {

	    @Override
		public void onEvent(BigComplex result) {
			
			resultTasksArray.remove(resultTask.getTaskID());

			// The task is always removed from the map, but a result from an ID older than the
			// latest one is dropped, so only the newest calculation reaches the display.
			if (resultTask.getTaskID() < resultTaskID.get()) return;
			
	       	  if (result != null)
	       		  result.angleUnit = PreferencesKeeper.angleUnit;
			    DisplayPanel.setResult(result,isTextWatcher);
	        	DisplayPanel.setError(resultTask.getError());
			    try{
			    	setDisplayByResultOrError(DisplayPanel.resultHandler.isError(), isTextWatcher, DisplayPanel.resultHandler.getError());
			    	progressBar.setVisibility(View.GONE);
			    }
			    catch (Exception e){}
			    isCalculatingFinal = false;
			}
	  });
		  
		  synchronized (resultTask) {
			  
			  resultTask.execute(resultTaskID.get());			  
		  }
	  }

	  private void setDisplayByResultOrError(boolean isError,boolean notFinal,String displayMsg){
	    	boolean changedMsgFormat = false;
	        // This parses as (buttonResultDialogRect != null) == isError, so the panel is redrawn
	        // when a dialog rect exists for an error, or none exists for a result.
	        if (DisplayPanel.buttonResultDialogRect != null == isError){
	        	DisplayPanel.invalidate();
	        }
	        
	        // A trailing '*' (as in "Result too big*") is stripped, and it makes the error show
	        // even during a not-final run.
	        if (isError && displayMsg != null && displayMsg.length() > 2 && displayMsg.charAt(displayMsg.length()-1)=='*'){
	        	changedMsgFormat = true;
	        	displayMsg = displayMsg.substring(0, displayMsg.length()-1);
	        }
	        
	        // Not-final errors without that marker just blank the result view, so typing does not
	        // flash errors.
	        if (isError && notFinal && !changedMsgFormat){
		    	resultView.setExpression("");
		    	return;
	        }
	        
	        if (isError){
				resultView.setFontSize(PreferencesKeeper.error_fontsize);
				resultView.setTypeFace(tfTextFont);
	        }
	        else{
				resultView.setFontSize(PreferencesKeeper.result_fontsize);
		    	displayMsg = DisplayPanel.resultHandler.isFinalResult ?  DisplayPanel.resultHandler.displayedString() : DisplayPanel.resultHandler.displayedNotFinalString();
					
	        	resultView.setTypeFace(tfSymbolsFont);	    		
	        }
	    		
			// Opacity against black is 0.1 for a final result, 0.45 for a not-final one and 0.7
			// for an error.
			float opace =  0.1f;
			
			if (isError)
				opace = 0.7f;
			else if (notFinal)
				opace = 0.45f;
			
			int colorResult = GraphicsHandler.blendColors(PreferencesKeeper.color_scheme_displayColor1, Color.BLACK,opace);
    		resultView.setTextColor(colorResult);
    		
    		resultView.setScrollIndicatorsColor(GraphicsHandler.blendColors(PreferencesKeeper.color_scheme_displayColor2, Color.BLACK,0.7f));
    		
	    	Spanned spanned = GraphicsHandler.fromHtml(displayMsg);
	    	resultView.setExpression(spanned);

	    }
	  
	    /**
	     * Unfinished tasks are cancelled, and the loop blocks the calling thread until each stops
	     * running; exceptions are ignored.
	     */
	    private synchronized void RemoveCalculationTasksOnBackground(){
	    	
	    	try{
	
	    		if (resultTasksArray != null && resultTasksArray.size() > 0){
			    	for(Map.Entry<Long, AsyncResultTask> task : resultTasksArray.entrySet()){
			
			    		
			    		resultTasksArray.values().remove(task.getValue());
				    		
				    	if (task != null && task.getValue() != null){
					    	if (task.getValue().getStatus() != AsyncTask.Status.FINISHED)
					    		task.getValue().cancel(true);
					    	
					    	while (task.getValue().isRunning() && task.getValue().getStatus() != AsyncTask.Status.FINISHED){}
				    	}
			    	}
	    		}
	    			
	    	}
	    	catch (Exception e){}

	    }
	  
		//----------------------------------------------  
	  private boolean RemoveCharacterFromEditText(EditText editText,int cursorPos, Character charToRemove){
		StringBuilder str = new StringBuilder(editText.getText().toString());
		  
		if (str.length() <= 0) return false;
		  
		Character currChar = cursorPos <= str.length() - 1 ? str.charAt(cursorPos) : null;
		  
		// A null charToRemove deletes whatever is at the cursor; a cursor at or past the end
		// deletes nothing.
		if (cursorPos <= str.length() -1 && (charToRemove == null || currChar.equals(charToRemove))){
			 str.deleteCharAt(cursorPos);
			 editText.setText(EquationHandler.getSpannableForDisplay(context, str.toString()));
			 // The cursor is clamped to 0..length after the text is replaced.
			 cursorPos = editText.getText().length() <= cursorPos ? editText.getText().length() : cursorPos;
			 cursorPos = cursorPos >= 0 ? cursorPos : 0;
			 editText.setSelection(cursorPos,cursorPos);
			
			 return true;
		}
		else
			return false;

	  }

	//inserts the given text at the cursor position
	public void addItemToDisplay(String item) {

		if(editText != null && editText.getText() != null){
		  // If a result is showing, code 2000 is sent before inserting.
		  if (isResult)
			  KeyPressed(2000,false);
		
		  int selectionStart = editText.getSelectionStart();
		  Spannable spannable = EquationHandler.getSpannableForDisplay(context, item);
		  editText.getText().insert(selectionStart, spannable);
		  // The cursor moves by the raw item length, clamped to the text length.
		  int newSelectionStart = selectionStart + item.length();
		  if (newSelectionStart > editText.length()) newSelectionStart = editText.length(); 
	      editText.setSelection(newSelectionStart);   
	      DisplayPanel.clearDisplay(resultView);
		}
	}
	  
	  
	
    public void notifyMessage(String s)
    {
        Toast toast = Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG);
        toast.show();    	
    }
	
}
