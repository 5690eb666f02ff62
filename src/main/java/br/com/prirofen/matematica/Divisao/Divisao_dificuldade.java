/*
 * Shows the division level-select screen. It reads the star count saved for each of the ten
 * division levels from the "pre" preferences file and dims the star images a level has not earned.
 * It opens a level only when the level before it has stars. onCreate only paints the stars. Each
 * click method rereads the preferences when clicked, so scores saved after this screen was built
 * still count. Opening a level starts its activity and finishes this one; a locked level shows a
 * long toast instead.
 */
package br.com.prirofen.matematica.Divisao;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import br.com.prirofen.matematica.R;

/**
 * Holds no fields, so all state lives in the shared preference keys: anything that writes those
 * keys changes both what this screen dims and which levels it lets the player open.
 */
public class Divisao_dificuldade extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every ImageView id looked up below must exist in this layout, since each one is later
        // used for setAlpha without a null check.
        setContentView(R.layout.activity_multiplicacao_dificuldade);

        // Each difficulty has three levels of three stars. The digit after the name is the level
        // (no digit for the first) and the last digit is the star position, so facil23 is the
        // third star of the second easy level.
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

        // The master level has five stars instead of three.
        ImageView master1 = findViewById(R.id.master1);
        ImageView master2 = findViewById(R.id.master2);
        ImageView master3 = findViewById(R.id.master3);
        ImageView master4 = findViewById(R.id.master4);
        ImageView master5 = findViewById(R.id.master5);

        // Alpha given to unearned stars; earned stars keep the alpha they already had.
        float alfa = 0.25F;

        // Missing keys read as 0, so with no saved scores every star is dimmed. The medium keys
        // carry no difficulty word: pontuacaoDivisao, pontuacaoDivisao2 and pontuacaoDivisao3.
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        int starsmedio = prefs.getInt("pontuacaoDivisao", 0);
        int starsmedio2 = prefs.getInt("pontuacaoDivisao2", 0);
        int starsmedio3 = prefs.getInt("pontuacaoDivisao3", 0);

        int starsfacil = prefs.getInt("pontuacaoDivisaoFacil", 0);
        int starsfacil2 = prefs.getInt("pontuacaoDivisaoFacil2", 0);
        int starsfacil3 = prefs.getInt("pontuacaoDivisaoFacil3", 0);

        int starsdificil = prefs.getInt("pontuacaoDivisaoDificil", 0);
        int starsdificil2 = prefs.getInt("pontuacaoDivisaoDificil2", 0);
        int starsdificil3 = prefs.getInt("pontuacaoDivisaoDificil3", 0);

        int starsmaster = prefs.getInt("pontuacaoDivisaoMaster", 0);

//---------------------------- fácil -------------------------------------------------
        if (starsfacil < 3) {
            facil3.setAlpha(alfa);
        }
        if (starsfacil < 2) {
            facil2.setAlpha(alfa);
        }
        if (starsfacil < 1) {
            facil1.setAlpha(alfa);
        }

        if (starsfacil2 < 3) {
            facil23.setAlpha(alfa);
        }
        if (starsfacil2 < 2) {
            facil22.setAlpha(alfa);
        }
        if (starsfacil2 < 1) {
            facil21.setAlpha(alfa);
        }

        if (starsfacil3 < 3) {
            facil33.setAlpha(alfa);
        }
        if (starsfacil3 < 2) {
            facil32.setAlpha(alfa);
        }
        if (starsfacil3 < 1) {
            facil31.setAlpha(alfa);
        }


//------------------------- Médio -----------------------------------------------------
        if (starsmedio < 3) {
            medio3.setAlpha(alfa);
        }
        if (starsmedio < 2) {
            medio2.setAlpha(alfa);
        }
        if (starsmedio < 1) {
            medio1.setAlpha(alfa);
        }

        if (starsmedio2 < 3) {
            medio23.setAlpha(alfa);
        }
        if (starsmedio2 < 2) {
            medio22.setAlpha(alfa);
        }
        if (starsmedio2 < 1) {
            medio21.setAlpha(alfa);
        }

        if (starsmedio3 < 3) {
            medio33.setAlpha(alfa);
        }
        if (starsmedio3 < 2) {
            medio32.setAlpha(alfa);
        }
        if (starsmedio3 < 1) {
            medio31.setAlpha(alfa);
        }

//------------------------- Difícil -----------------------------------------------------
        if (starsdificil < 3) {
            dificil3.setAlpha(alfa);
        }
        if (starsdificil < 2) {
            dificil2.setAlpha(alfa);
        }
        if (starsdificil < 1) {
            dificil1.setAlpha(alfa);
        }

        if (starsdificil2 < 3) {
            dificil23.setAlpha(alfa);
        }
        if (starsdificil2 < 2) {
            dificil22.setAlpha(alfa);
        }
        if (starsdificil2 < 1) {
            dificil21.setAlpha(alfa);
        }

        if (starsdificil3 < 3) {
            dificil33.setAlpha(alfa);
        }
        if (starsdificil3 < 2) {
            dificil32.setAlpha(alfa);
        }
        if (starsdificil3 < 1) {
            dificil31.setAlpha(alfa);
        }

//------------------------ Master -------------------------------------------------------
        if (starsmaster < 5) {
            master5.setAlpha(alfa);
        }
        if (starsmaster < 4) {
            master4.setAlpha(alfa);
        }
        if (starsmaster < 3) {
            master3.setAlpha(alfa);
        }
        if (starsmaster < 2) {
            master2.setAlpha(alfa);
        }
        if (starsmaster < 1) {
            master1.setAlpha(alfa);
        }

    }

    //Fácil
    public void facil1(View view) {

        // The first easy level has no requirement and always opens. finish() removes this screen
        // so it is not left under the level.
        Intent intent = new Intent(this, DivisaoFacil.class);
        startActivity(intent);
        finish();
    }

    public void facil2(View view) {
        // Every later level opens only if the level before it in the chain has at least one star.
        // The chain runs easy 1, 2, 3, then medium 1, 2, 3, then hard 1, 2, 3. The score is reread
        // here, not taken from onCreate.
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoDivisaoFacil", 0);

        if (starsfacil >0) {
            Intent intent = new Intent(this, DivisaoFacil2.class);
            startActivity(intent);
            finish();
        } else {
            // Locked: show the R.string.ganharumaestrela text as a long toast and stay on this
            // screen.
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();

        }
    }

    public void facil3(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        // The third easy level is gated on the second easy level's key, pontuacaoDivisaoFacil2.
        int stars = prefs.getInt("pontuacaoDivisaoFacil2", 0);

        if (stars >0) {
            Intent intent = new Intent(this, DivisaoFacil3.class);
            startActivity(intent);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();

        }
    }

    //Médio
    public void medio1(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        // Medium starts only after the third easy level has a star, so all three easy levels must
        // be played first.
        int starsfacil = prefs.getInt("pontuacaoDivisaoFacil3", 0);

        if (starsfacil > 0) {
            Intent intent = new Intent(this, Divisao.class);
            startActivity(intent);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();

        }
    }

    public void medio2(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        // The first medium level's score is stored under the plain pontuacaoDivisao key.
        int starsfacil = prefs.getInt("pontuacaoDivisao", 0);

        if (starsfacil >0) {
            Intent intent = new Intent(this, Divisao2.class);
            startActivity(intent);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();

        }
    }

    public void medio3(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoDivisao2", 0);

        if (starsfacil >0) {
            Intent intent = new Intent(this, Divisao3.class);
            startActivity(intent);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();

        }
    }

    //Difícil
    public void dificil1(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        // Hard starts only after the third medium level, stored as pontuacaoDivisao3, has a star.
        int starsfacil = prefs.getInt("pontuacaoDivisao3", 0);

        if (starsfacil > 0) {
            Intent intent = new Intent(this, DivisaoDificil.class);
            startActivity(intent);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();

        }
    }

    public void dificil2(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoDivisaoDificil", 0);

        if (starsfacil > 0) {
            Intent intent = new Intent(this, DivisaoDificil2.class);
            startActivity(intent);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();

        }
    }

    public void dificil3(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        // The third hard level is gated on the second; pontuacaoDivisaoDificil3 itself is read
        // only by the star display and by master.
        int starsfacil = prefs.getInt("pontuacaoDivisaoDificil2", 0);

        if (starsfacil > 0) {
            Intent intent = new Intent(this, DivisaoDificil3.class);
            startActivity(intent);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();

        }
    }

    //Master
    public void master(View view) {
        // All nine level scores are read again at click time, not reused from onCreate.
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        int starsmedio = prefs.getInt("pontuacaoDivisao", 0);
        int starsmedio2 = prefs.getInt("pontuacaoDivisao2", 0);
        int starsmedio3 = prefs.getInt("pontuacaoDivisao3", 0);

        int starsfacil = prefs.getInt("pontuacaoDivisaoFacil", 0);
        int starsfacil2 = prefs.getInt("pontuacaoDivisaoFacil2", 0);
        int starsfacil3 = prefs.getInt("pontuacaoDivisaoFacil3", 0);

        int starsdificil = prefs.getInt("pontuacaoDivisaoDificil", 0);
        int starsdificil2 = prefs.getInt("pontuacaoDivisaoDificil2", 0);
        int starsdificil3 = prefs.getInt("pontuacaoDivisaoDificil3", 0);

        // Every one of the nine levels needs at least 3 stars (> 2). For example, eight levels at
        // 3 and one at 2 keeps master locked. The master level's own score is not part of the
        // check.
        if (starsmedio > 2 && starsdificil > 2 && starsfacil > 2 && starsmedio2 > 2 && starsdificil2 > 2 && starsfacil2 > 2 && starsmedio3 > 2 && starsdificil3 > 2 && starsfacil3 > 2) {
            Intent intent = new Intent(this, DivisaoMaster.class);
            startActivity(intent);
            finish();
        } else {
            // Shown as a long toast with the R.string.ganhar3estrela text when any of the nine
            // levels is below 3.
            String ganhar3estrela = getString(R.string.ganhar3estrela);
            Toast.makeText(getBaseContext(), ganhar3estrela, Toast.LENGTH_LONG).show();

        }
    }
}
