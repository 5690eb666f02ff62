/*
 * Activity that only inflates activity_testes_compra; it keeps no state and defines no handlers or
 * logic of its own.
 */
package br.com.prirofen.matematica;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Testes_compra extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testes_compra);
    }

}
