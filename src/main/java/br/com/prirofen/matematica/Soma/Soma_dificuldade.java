/*
 * Shows the addition level-select screen. onCreate reads star counts from the "pre" preferences
 * and dims every star image the player has not yet earned. Each click handler decides whether its
 * level may open. Levels form a chain: every level after the first opens only once the level
 * before it has at least one saved star, and the master level needs at least three stars on all
 * nine others. The handlers re-read preferences on each click, so the check always uses the latest
 * saved value. An allowed level starts its activity and finishes this one; a blocked level only
 * shows a toast.
 */
package br.com.prirofen.matematica.Soma;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import br.com.prirofen.matematica.R;

public class Soma_dificuldade extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao_dificuldade);
        ImageView facil1 = findViewById(R.id.facil1);
        ImageView facil2 = findViewById(R.id.facil2);
        ImageView facil3 = findViewById(R.id.facil3);
        ImageView facil21 = findViewById(R.id.facil21);
        ImageView facil22 = findViewById(R.id.facil22);
        ImageView facil23 = findViewById(R.id.facil23);
        ImageView facil31 = findViewById(R.id.facil31);
        ImageView facil32 = findViewById(R.id.facil32);
        ImageView facil33 = findViewById(R.id.facil33);
        ImageView medio1 = findViewById(R.id.medio1);
        ImageView medio2 = findViewById(R.id.medio2);
        ImageView medio3 = findViewById(R.id.medio3);
        ImageView medio21 = findViewById(R.id.medio21);
        ImageView medio22 = findViewById(R.id.medio22);
        ImageView medio23 = findViewById(R.id.medio23);
        ImageView medio31 = findViewById(R.id.medio31);
        ImageView medio32 = findViewById(R.id.medio32);
        ImageView medio33 = findViewById(R.id.medio33);
        ImageView dificil1 = findViewById(R.id.dificil1);
        ImageView dificil2 = findViewById(R.id.dificil2);
        ImageView dificil3 = findViewById(R.id.dificil3);
        ImageView dificil21 = findViewById(R.id.dificil21);
        ImageView dificil22 = findViewById(R.id.dificil22);
        ImageView dificil23 = findViewById(R.id.dificil23);
        ImageView dificil31 = findViewById(R.id.dificil31);
        ImageView dificil32 = findViewById(R.id.dificil32);
        ImageView dificil33 = findViewById(R.id.dificil33);
        ImageView master1 = findViewById(R.id.master1);
        ImageView master2 = findViewById(R.id.master2);
        ImageView master3 = findViewById(R.id.master3);
        ImageView master4 = findViewById(R.id.master4);
        ImageView master5 = findViewById(R.id.master5);
        // Opacity for a star not yet earned; earned stars keep the alpha set in the layout.
        float alfa = 0.25f;
        // Each of the nine levels keeps a 0–3 star count under its own key, and the master level
        // keeps a 0–5 count. A key that was never saved reads as 0, so on a fresh install every
        // star is dimmed.
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsmedio = prefs.getInt("pontuacao", 0);
        int starsmedio2 = prefs.getInt("pontuacao2", 0);
        int starsmedio3 = prefs.getInt("pontuacao3", 0);
        int starsfacil = prefs.getInt("pontuacaoFacil", 0);
        int starsfacil2 = prefs.getInt("pontuacaoFacil2", 0);
        int starsfacil3 = prefs.getInt("pontuacaoFacil3", 0);
        int starsdificil = prefs.getInt("pontuacaoDificil", 0);
        int starsdificil2 = prefs.getInt("pontuacaoDificil2", 0);
        int starsdificil3 = prefs.getInt("pontuacaoDificil3", 0);
        int starsmaster = prefs.getInt("pontuacaoMaster", 0);
        // Stars are dimmed from the top down. With starsfacil = 2 only the first test passes, so
        // facil3 is dimmed and two stars stay bright; with 0 all three are dimmed. Each group
        // below follows the same pattern with its own count.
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
        if(starsmedio < 3){
            medio3.setAlpha(alfa);
        }
        if(starsmedio < 2){
            medio2.setAlpha(alfa);
        }
        if(starsmedio < 1){
            medio1.setAlpha(alfa);
        }
        if(starsmedio2 < 3){
            medio23.setAlpha(alfa);
        }
        if(starsmedio2 < 2){
            medio22.setAlpha(alfa);
        }
        if(starsmedio2 < 1){
            medio21.setAlpha(alfa);
        }
        if(starsmedio3 < 3){
            medio33.setAlpha(alfa);
        }
        if(starsmedio3 < 2){
            medio32.setAlpha(alfa);
        }
        if(starsmedio3 < 1){
            medio31.setAlpha(alfa);
        }
        if(starsdificil < 3){
            dificil3.setAlpha(alfa);
        }
        if(starsdificil < 2){
            dificil2.setAlpha(alfa);
        }
        if(starsdificil < 1){
            dificil1.setAlpha(alfa);
        }
        if(starsdificil2 < 3){
            dificil23.setAlpha(alfa);
        }
        if(starsdificil2 < 2){
            dificil22.setAlpha(alfa);
        }
        if(starsdificil2 < 1){
            dificil21.setAlpha(alfa);
        }
        if(starsdificil3 < 3){
            dificil33.setAlpha(alfa);
        }
        if(starsdificil3 < 2){
            dificil32.setAlpha(alfa);
        }
        if(starsdificil3 < 1){
            dificil31.setAlpha(alfa);
        }
        // The master row has five stars, so its count is tested against 5 down to 1. For example,
        // starsmaster = 3 dims only master4 and master5.
        if(starsmaster < 5){
            master5.setAlpha(alfa);
        }
        if(starsmaster < 4){
            master4.setAlpha(alfa);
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
     * First level of the chain, so it opens with no star check.
     */
    public void facil1(View view) {
        Intent intent = new Intent(this, SomaFacil.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so leaving the level does not return
        // here.
        finish();
    }
    public void facil2(View view) {
        // Opens the second easy level only if the first easy level (key pontuacaoFacil) has at
        // least one star. Otherwise the ganharumaestrela toast is shown and the screen stays.
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoFacil", 0);
        if(starsfacil>0){
            Intent intent = new Intent(this, SomaFacil2.class);
            startActivity(intent);
            finish();
        }else{
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }}
    public void facil3(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoFacil2", 0);
        if(starsfacil>0){
            Intent intent = new Intent(this, SomaFacil3.class);
            startActivity(intent);
            finish();
        }else{
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }}
    /**
     * The first medium level is gated on the third easy level (pontuacaoFacil3), which links the
     * easy and medium tiers. The local name starsfacil is reused for whichever key each handler
     * reads.
     */
    public void medio1(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoFacil3", 0);
        if(starsfacil>0){
            Intent intent = new Intent(this, Soma.class);
            startActivity(intent);
            finish();
        }else{
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }}
    /**
     * Gated on pontuacao, the same key whose stars onCreate shows in the medio1–medio3 images.
     */
    public void medio2(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacao", 0);
        if(starsfacil>0){
            Intent intent = new Intent(this, Soma2.class);
            startActivity(intent);
            finish();
        }else{
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }}
    public void medio3(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacao2", 0);
        if(starsfacil>0){
            Intent intent = new Intent(this, Soma3.class);
            startActivity(intent);
            finish();
        }else{
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }}
    /**
     * Gated on pontuacao3, the last medium level, which links the medium and hard tiers.
     */
    public void dificil1(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacao3", 0);
        if(starsfacil>0){
            Intent intent = new Intent(this, SomaDificil.class);
            startActivity(intent);
            finish();
        }else{
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }}
    public void dificil2(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoDificil", 0);
        if(starsfacil>0){
            Intent intent = new Intent(this, SomaDificil2.class);
            startActivity(intent);
            finish();
        }else{
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }}
    /**
     * Gated on pontuacaoDificil2. In this class, pontuacaoDificil3 is read only by onCreate and
     * master.
     */
    public void dificil3(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoDificil2", 0);
        if(starsfacil>0){
            Intent intent = new Intent(this, SomaDificil3.class);
            startActivity(intent);
            finish();
        }else{
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }}
    /**
     * Reads all nine level counts fresh from preferences. pontuacaoMaster itself is not read here,
     * so the master level's own stars have no part in opening it.
     */
    public void master(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsmedio = prefs.getInt("pontuacao", 0);
        int starsmedio2 = prefs.getInt("pontuacao2", 0);
        int starsmedio3 = prefs.getInt("pontuacao3", 0);
        int starsfacil = prefs.getInt("pontuacaoFacil", 0);
        int starsfacil2 = prefs.getInt("pontuacaoFacil2", 0);
        int starsfacil3 = prefs.getInt("pontuacaoFacil3", 0);
        int starsdificil = prefs.getInt("pontuacaoDificil", 0);
        int starsdificil2 = prefs.getInt("pontuacaoDificil2", 0);
        int starsdificil3 = prefs.getInt("pontuacaoDificil3", 0);
        // Each count must exceed 2, that is, be at least 3. With eight levels at 3 stars and one
        // at 2, the test fails and the ganhar3estrela toast shows. The single & evaluates every
        // comparison, which gives the same result as && here because each operand is a plain int
        // test.
        if(starsmedio>2 & starsdificil>2 & starsfacil>2 & starsmedio2>2 & starsdificil2>2 & starsfacil2>2 & starsmedio3>2 & starsdificil3>2 & starsfacil3>2){
            Intent intent = new Intent(this, SomaMaster.class);
            startActivity(intent);
            finish();
        }else{
            String ganhar3estrela = getString(R.string.ganhar3estrela);
            Toast.makeText(getBaseContext(), ganhar3estrela, Toast.LENGTH_LONG).show();
        }}}
