/*
 * Shows the difficulty menu for the systems quiz levels. It reads the star counts stored in the
 * "pre" SharedPreferences, dims each star image the player has not yet earned, and lets each level
 * open only once its prerequisite stars exist. Level 2 needs a star on level 1, level 3 needs a
 * star on level 2, and the master level needs three stars on each of the three easy levels. Each
 * successful navigation finishes this activity.
 */
package br.com.prirofen.matematica.Sistemas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import br.com.prirofen.matematica.R;

public class SistemasDificuldade extends AppCompatActivity {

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
        ImageView master3= findViewById(R.id.master3);
        // Opacity used for unearned stars, 25% visible; earned stars keep the alpha the layout
        // gives them.
        float alfa = 0.25F;

        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        // Missing keys read as 0, so before anything is saved every star on the screen is dimmed.
        int starsfacil = prefs.getInt("pontuacaoSistemas", 0);
        int starsfacil2 = prefs.getInt("pontuacaoSistemas2", 0);
        int starsfacil3 = prefs.getInt("pontuacaoSistemas3", 0);
        int starsmaster = prefs.getInt("pontuacaoSistemasMaster", 0);

        // Each row dims the stars above its count: with starsfacil = 1, the "< 3" and "< 2" tests
        // hit, so facil3 and facil2 fade and facil1 stays bright; any count of 3 or more dims
        // none.
        if(starsfacil < 3){
            facil3.setAlpha(alfa);
        }
        if(starsfacil < 2){
            facil2.setAlpha(alfa);
        }
        if(starsfacil < 1){
            facil1.setAlpha(alfa);
        }
        if(starsfacil2 < 3){
            facil23.setAlpha(alfa);
        }
        if(starsfacil2 < 2){
            facil22.setAlpha(alfa);
        }
        if(starsfacil2 < 1){
            facil21.setAlpha(alfa);
        }
        if(starsfacil3 < 3){
            facil33.setAlpha(alfa);
        }
        if(starsfacil3 < 2){
            facil32.setAlpha(alfa);
        }
        if(starsfacil3 < 1){
            facil31.setAlpha(alfa);
        }
        if(starsmaster < 3){
            master3.setAlpha(alfa);
        }
        if(starsmaster < 2){
            master2.setAlpha(alfa);
        }
        if(starsmaster < 1){
            master1.setAlpha(alfa);
        }
    }

    /**
     * Level 1 has no requirement and always opens; finishing removes this menu from the back
     * stack.
     */
    public void facil1(View view){
        Intent intent = new Intent(this, Sistemas.class);
        startActivity(intent);
        finish();
    }

    public void facil2(View view){
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoSistemas", 0);
        // One star on level 1 is enough; otherwise a toast explains and the menu stays open.
        if(starsfacil > 0) {
            Intent intent = new Intent(this, Sistemas2.class);
            startActivity(intent);
            finish();
        }else{
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }
    }

    public void facil3(View view){
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        // Level 3 is gated on the level 2 count, not on level 1.
        int stars = prefs.getInt("pontuacaoSistemas2", 0);
        if(stars > 0) {
            Intent intent = new Intent(this, Sistemas3.class);
            startActivity(intent);
            finish();
        }else{
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }
    }

    public void master(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoSistemas", 0);
        int starsfacil2 = prefs.getInt("pontuacaoSistemas2", 0);
        int starsfacil3 = prefs.getInt("pontuacaoSistemas3", 0);
        // "> 2" means at least three stars on each level: counts 3, 3, 2 fail and show the
        // three-star toast; the master's own count is not consulted.
        if(starsfacil > 2 && starsfacil2 > 2 && starsfacil3 > 2) {
            Intent intent = new Intent(this, SistemasMaster.class);
            startActivity(intent);
            finish();
        }else{
            String ganhar3estrela = getString(R.string.ganhar3estrela);
            Toast.makeText(getBaseContext(), ganhar3estrela, Toast.LENGTH_LONG).show();
        }
    }
}
