/*
 * Lets the player pick a root quiz level and shows the stars earned on each. The star counts for
 * the three levels and the master level are read from the "pre" preferences. Each unearned star
 * icon is dimmed, and each click handler re-reads the counts before opening a level and closing
 * this screen.
 */
package br.com.prirofen.matematica.Raiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import br.com.prirofen.matematica.R;

public class RaizDificuldade extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raiz_dificuldade);
        ImageView facil1 = findViewById(R.id.facil1);
        ImageView facil2 = findViewById(R.id.facil2);
        ImageView facil3 = findViewById(R.id.facil3);

        ImageView facil21 = findViewById(R.id.facil21);
        ImageView facil22 = findViewById(R.id.facil22);
        ImageView facil23 = findViewById(R.id.facil23);

        ImageView facil31 = findViewById(R.id.facil31);
        ImageView facil32 = findViewById(R.id.facil32);
        ImageView facil33 = findViewById(R.id.facil33);

        ImageView master1 = findViewById(R.id.master1);
        ImageView master2 = findViewById(R.id.master2);
        ImageView master3 = findViewById(R.id.master3);

        // Opacity used for every star not yet earned; earned stars keep their layout opacity.
        float alfa= 0.25f;
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoRaiz", 0);
        int starsfacil2 = prefs.getInt("pontuacaoRaiz2", 0);
        int starsfacil3 = prefs.getInt("pontuacaoRaiz3", 0);
        int starsmaster = prefs.getInt("pontuacaoRaizMaster", 0);
        // For each level, star k is dimmed when the count is below k. For example, a count of 1
        // dims stars 2 and 3 only, and any count of 3 or more lights all three.
        if (starsfacil<3){
            facil3.setAlpha(alfa);
        }
        if (starsfacil<2){
            facil2.setAlpha(alfa);
        }
        if (starsfacil<1){
            facil1.setAlpha(alfa);
        }
        if (starsfacil2<3){
            facil23.setAlpha(alfa);
        }
        if (starsfacil2<2){
            facil22.setAlpha(alfa);
        }
        if (starsfacil2<1){
            facil21.setAlpha(alfa);
        }
        if (starsfacil3<3){
            facil33.setAlpha(alfa);
        }
        if (starsfacil3<2){
            facil32.setAlpha(alfa);
        }
        if (starsfacil3<1){
            facil31.setAlpha(alfa);
        }
        if (starsmaster<3){
            master3.setAlpha(alfa);
        }
        if (starsmaster<2){
            master2.setAlpha(alfa);
        }
        if (starsmaster<1){
            master1.setAlpha(alfa);
        }

    }
    /**
     * The first level has no requirement.
     */
    public void facil1(View view) {
        Intent intent = new Intent(this, Raiz.class);
        startActivity(intent);
        finish();
    }


    /**
     * Opens level 2 only after at least one star on level 1; otherwise a long toast explains the
     * requirement.
     */
    public void facil2(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoRaiz", 0);
        if (starsfacil > 0 ){
            Intent intent = new Intent(this, Raiz2.class);
            startActivity(intent);
            finish();
        }
        else {
            String ganharumaestrela =getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(),ganharumaestrela,Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Opens Raiz3 only after at least one star on level 2, stored under "pontuacaoRaiz2".
     */
    public void facil3(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoRaiz2", 0);
        if (starsfacil > 0 ){
            Intent intent = new Intent(this, Raiz3.class);
            startActivity(intent);
            finish();
        }
        else {
            String ganharumaestrela =getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(),ganharumaestrela,Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Requires at least three stars on each of the three levels. For example, counts of 3, 3 and 2
     * show the toast instead of opening RaizMaster.
     */
    public void master(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoRaiz", 0);
        int starsfacil2 = prefs.getInt("pontuacaoRaiz2", 0);
        int starsfacil3 = prefs.getInt("pontuacaoRaiz3", 0);
        if (starsfacil > 2 && starsfacil2 > 2 && starsfacil3 > 2 ){
            Intent intent = new Intent(this, RaizMaster.class);
            startActivity(intent);
            finish();
        }
        else {
            String ganhar3estrela =getString(R.string.ganhar3estrela);
            Toast.makeText(getBaseContext(),ganhar3estrela,Toast.LENGTH_LONG).show();
        }
    }
}
