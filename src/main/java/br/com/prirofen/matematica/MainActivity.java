/*
 * Runs the start screen: it sets up the toolbar, builds the options menu and routes menu choices
 * and button clicks. One menu item asks for confirmation and then sets every saved score in the
 * "pre" preferences file to 0, another opens Settings, and a third shows the rules in a dialog.
 * Six click methods each start the difficulty screen for one topic; none adds extras to its
 * Intent, so the target starts with no data from here.
 */
package br.com.prirofen.matematica;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import br.com.prirofen.matematica.Divisao.Divisao_dificuldade;
import br.com.prirofen.matematica.Multiplicacao.Multiplicacao_dificuldade;
import br.com.prirofen.matematica.Raiz.RaizDificuldade;
import br.com.prirofen.matematica.Sistemas.SistemasDificuldade;
import br.com.prirofen.matematica.Soma.Soma_dificuldade;
import br.com.prirofen.matematica.Subtracao.SubtracaoDificuldade;

public class MainActivity extends AppCompatActivity {

    private AlertDialog alerta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, and setContentView must come before findViewById, because
        // the toolbar exists only once the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar act as the action bar, which is where the menu built in
        // onCreateOptionsMenu appears.
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The three checks below are separate ifs; the ids differ, so at most one branch runs, and
        // every path still ends in the call to super.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // setCancelable(false) stops the back key and outside taps from closing this dialog,
            // so the user must pick reset or cancel.
            alertDialogBuilder.
                    setMessage(R.string.reset)
                    .setCancelable(false)
                    .setPositiveButton(R.string.reset2, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Opens the "pre" file on each press; MODE_PRIVATE keeps it readable
                            // only by this app.
                            SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
                            SharedPreferences.Editor ed = prefs.edit();
                            // Writes 0 to 48 keys instead of removing them, so a later getInt
                            // reads 0 whatever default it passes. The unprefixed, X, Sub and
                            // Divisao groups each have base, Facil and Dificil keys with no
                            // suffix, 2 and 3; Sistemas and Raiz have only the three numbered
                            // keys; all six groups also have a Master key. A key spelled
                            // differently elsewhere is left untouched.
                            ed.putInt("pontuacao", 0);
                            ed.putInt("pontuacao2", 0);
                            ed.putInt("pontuacao3", 0);
                            ed.putInt("pontuacaoFacil", 0);
                            ed.putInt("pontuacaoFacil2", 0);
                            ed.putInt("pontuacaoFacil3", 0);
                            ed.putInt("pontuacaoDificil", 0);
                            ed.putInt("pontuacaoDificil2", 0);
                            ed.putInt("pontuacaoDificil3", 0);
                            ed.putInt("pontuacaoX", 0);
                            ed.putInt("pontuacaoX2", 0);
                            ed.putInt("pontuacaoX3", 0);
                            ed.putInt("pontuacaoXFacil", 0);
                            ed.putInt("pontuacaoXFacil2", 0);
                            ed.putInt("pontuacaoXFacil3", 0);
                            ed.putInt("pontuacaoXDificil", 0);
                            ed.putInt("pontuacaoXDificil2", 0);
                            ed.putInt("pontuacaoXDificil3", 0);
                            ed.putInt("pontuacaoSub", 0);
                            ed.putInt("pontuacaoSub2", 0);
                            ed.putInt("pontuacaoSub3", 0);
                            ed.putInt("pontuacaoSubFacil", 0);
                            ed.putInt("pontuacaoSubFacil2", 0);
                            ed.putInt("pontuacaoSubFacil3", 0);
                            ed.putInt("pontuacaoSubDificil", 0);
                            ed.putInt("pontuacaoSubDificil2", 0);
                            ed.putInt("pontuacaoSubDificil3", 0);
                            ed.putInt("pontuacaoDivisao", 0);
                            ed.putInt("pontuacaoDivisao2", 0);
                            ed.putInt("pontuacaoDivisao3", 0);
                            ed.putInt("pontuacaoDivisaoFacil", 0);
                            ed.putInt("pontuacaoDivisaoFacil2", 0);
                            ed.putInt("pontuacaoDivisaoFacil3", 0);
                            ed.putInt("pontuacaoDivisaoDificil", 0);
                            ed.putInt("pontuacaoDivisaoDificil2", 0);
                            ed.putInt("pontuacaoDivisaoDificil3", 0);
                            ed.putInt("pontuacaoSistemas", 0);
                            ed.putInt("pontuacaoSistemas2", 0);
                            ed.putInt("pontuacaoSistemas3", 0);
                            ed.putInt("pontuacaoRaiz", 0);
                            ed.putInt("pontuacaoRaiz2", 0);
                            ed.putInt("pontuacaoRaiz3", 0);
                            ed.putInt("pontuacaoRaizMaster", 0);
                            ed.putInt("pontuacaoSistemasMaster", 0);
                            ed.putInt("pontuacaoXMaster", 0);
                            ed.putInt("pontuacaoDivisaoMaster", 0);
                            ed.putInt("pontuacaoSubMaster", 0);
                            ed.putInt("pontuacaoMaster", 0);
                            // apply updates the in-memory values at once and writes to disk in the
                            // background, so the click never blocks and a failed write is not
                            // reported here.
                            ed.apply();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Cancel only closes the dialog and keeps every score.
                            dialog.dismiss();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

        if (id == R.id.action_settings2) {
            // Opens Settings on top of this screen, which stays on the back stack.
            Intent intent = new Intent(this, Settings.class);
            startActivity(intent);
        }

        if (id == R.id.action_settings3) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            alertDialogBuilder.setTitle(R.string.regras);
            alertDialogBuilder
                    .setMessage(R.string.dicas)
                    .setPositiveButton(R.string.go, new DialogInterface.OnClickListener() {
                        // The body is empty; an AlertDialog button closes the dialog by itself, so
                        // pressing it only dismisses the rules.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
        // Returns the superclass result even after a branch above has handled the item.
        return super.onOptionsItemSelected(item);
    }


    // Método de click do botão de soma da tela inicial
    public void Soma(View view) {
        // Each click method here has the public void name(View) form that an android:onClick
        // attribute needs; if a layout names one, renaming it or changing its parameters fails
        // only when the button is pressed.
        Intent intent = new Intent(MainActivity.this, Soma_dificuldade.class);
        startActivity(intent);
    }

    // Método de click do botão de multiplicacao da tela inicial
    public void vezes(View view) {
        Intent intent = new Intent(MainActivity.this, Multiplicacao_dificuldade.class);
        startActivity(intent);
    }

    // Método de click do botão de subtracao da tela inicial
    public void Subtrair(View view) {
        Intent intent = new Intent(MainActivity.this, SubtracaoDificuldade.class);
        startActivity(intent);
    }

    // Método de click do botão de divisao da tela inicial
    public void divisao(View view) {
        Intent intent = new Intent(MainActivity.this, Divisao_dificuldade.class);
        startActivity(intent);
    }

    // Método de click do botão de tudo(raizes quadradas) da tela inicial
    public void tudo(View view) {
        Intent intent = new Intent(MainActivity.this, RaizDificuldade.class);
        startActivity(intent);
    }

    // Método de click do botão de sistema de equacoes da tela inicial
    public void sistemas(View view) {
        Intent intent = new Intent(MainActivity.this, SistemasDificuldade.class);
        startActivity(intent);
    }

}
