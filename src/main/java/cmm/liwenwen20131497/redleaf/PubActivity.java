/*
 * Base activity that adds each created instance to the shared Var.appContent list, skipping it
 * when an equal entry is already there; null entries are ignored.
 */
package cmm.liwenwen20131497.redleaf;

import android.app.Activity;
import android.os.Bundle;

import cmm.v.Var;

public class PubActivity extends Activity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initVarappContent();
	}
	
	public void initVarappContent(){
		boolean ifexits = false;
		for(int i = 0;i<Var.appContent.size();i++){
			if((Var.appContent.get(i) != null) && Var.appContent.get(i).equals(this)){
				ifexits = true;
			}
		}
		if(!ifexits){
			Var.appContent.add(this);
		}
	}
}
