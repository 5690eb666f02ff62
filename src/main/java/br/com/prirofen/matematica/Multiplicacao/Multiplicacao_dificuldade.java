/*
 * Shows the level-selection screen for multiplication and gates each level on stars stored in the
 * "pre" preferences. Nine levels (three easy, three medium and three hard) show three star images
 * each, and the master level shows five. A star image stays fully visible only when the level's
 * stored count reaches its position; otherwise it is dimmed. Each level opens its activity only if
 * the previous level in the chain has at least one star: Facil, Facil2, Facil3, then the medium
 * and hard levels in order. Master needs at least three stars in every one of the nine levels.
 */
package br.com.prirofen.matematica.Multiplicacao;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import br.com.prirofen.matematica.R;

public class Multiplicacao_dificuldade extends AppCompatActivity {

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

        // Opacity for stars not yet earned; earned stars keep their layout opacity.
        float alfa = 0.25f;

        // Each count is added to by its level activity; for example, Multiplicacao_Facil3 adds one
        // under "pontuacaoXFacil3" per perfect run.
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsmedio = prefs.getInt("pontuacaoX", 0);
        int starsmedio2 = prefs.getInt("pontuacaoX2", 0);
        int starsmedio3 = prefs.getInt("pontuacaoX3", 0);
        int starsfacil = prefs.getInt("pontuacaoXFacil", 0);
        int starsfacil2 = prefs.getInt("pontuacaoXFacil2", 0);
        int starsfacil3 = prefs.getInt("pontuacaoXFacil3", 0);
        int starsdificil = prefs.getInt("pontuacaoXDificil", 0);
        int starsdificil2 = prefs.getInt("pontuacaoXDificil2", 0);
        int starsdificil3 = prefs.getInt("pontuacaoXDificil3", 0);
        int starsmaster = prefs.getInt("pontuacaoXMaster", 0);

        // Star k is dimmed when the count is below k. Example: starsfacil = 2 dims only facil3;
        // counts of 3 or more, which perfect runs can reach, keep all three lit.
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

        // Master shows five stars under the same rule, reading "pontuacaoXMaster".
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


    /**
     * The first level has no requirement and is always playable.
     */
    public void facil1(View view) {
        Intent facil = new Intent(this, Multiplicacao_Facil.class);
        startActivity(facil);
        // Finishing after the start removes this screen from the back stack, and it is rebuilt
        // with fresh star states when reopened.
        finish();
    }

    /**
     * Opens the second easy level only if the first easy level has at least one star; otherwise a
     * toast explains that a star is needed.
     */
    public void facil2(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoXFacil", 0);
        if (starsfacil > 0) {
            Intent facil = new Intent(this, Multiplicacao_Facil2.class);
            startActivity(facil);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Gated on the second easy level's key, "pontuacaoXFacil2".
     */
    public void facil3(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int stars = prefs.getInt("pontuacaoXFacil2", 0);

        if (stars > 0) {
            Intent facil = new Intent(this, Multiplicacao_Facil3.class);
            startActivity(facil);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The first medium level is gated on the third easy level's key, the one Multiplicacao_Facil3
     * writes.
     */
    public void medio1(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoXFacil3", 0);
        if (starsfacil > 0) {
            Intent medio = new Intent(this, Multiplicacao.class);
            startActivity(medio);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Gated on the first medium level's key, "pontuacaoX".
     */
    public void medio2(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoX", 0);
        if (starsfacil > 0) {
            Intent medio = new Intent(this, Multiplicacao2.class);
            startActivity(medio);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Gated on the second medium level's key, "pontuacaoX2".
     */
    public void medio3(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoX2", 0);
        if (starsfacil > 0) {
            Intent medio = new Intent(this, Multiplicacao3.class);
            startActivity(medio);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The first hard level is gated on the third medium level's key, "pontuacaoX3".
     */
    public void dificil1(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoX3", 0);
        if (starsfacil > 0) {
            Intent dificil = new Intent(this, MultiplicacaoDificil.class);
            startActivity(dificil);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Gated on the first hard level's key, "pontuacaoXDificil".
     */
    public void dificil2(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoXDificil", 0);
        if (starsfacil > 0) {
            Intent dificil = new Intent(this, MultiplicacaoDificil2.class);
            startActivity(dificil);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Gated on "pontuacaoXDificil2"; the third hard level's own key is read only for its stars and
     * the master check.
     */
    public void dificil3(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoXDificil2", 0);
        if (starsfacil > 0) {
            Intent dificil = new Intent(this, MultiplicacaoDificil3.class);
            startActivity(dificil);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Re-reads all nine level counts at click time, so stars earned since the screen opened are
     * included.
     */
    public void master(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsmedio = prefs.getInt("pontuacaoX", 0);
        int starsmedio2 = prefs.getInt("pontuacaoX2", 0);
        int starsmedio3 = prefs.getInt("pontuacaoX3", 0);
        int starsfacil = prefs.getInt("pontuacaoXFacil", 0);
        int starsfacil2 = prefs.getInt("pontuacaoXFacil2", 0);
        int starsfacil3 = prefs.getInt("pontuacaoXFacil3", 0);
        int starsdificil = prefs.getInt("pontuacaoXDificil", 0);
        int starsdificil2 = prefs.getInt("pontuacaoXDificil2", 0);
        int starsdificil3 = prefs.getInt("pontuacaoXDificil3", 0);

        // Every count must be at least 3. Example: eight levels at 3 and one at 2 shows the
        // three-star toast instead of opening Master.
        if (starsmedio > 2 && starsdificil > 2 && starsfacil > 2 && starsmedio2 > 2 && starsdificil2 > 2 && starsfacil2 > 2 && starsmedio3 > 2 && starsdificil3 > 2 && starsfacil3 > 2) {
            Intent master = new Intent(this, MultiplicacaoMaster.class);
            startActivity(master);
            finish();
        } else {

            String ganhar3estrela = getString(R.string.ganhar3estrela);
            Toast.makeText(getBaseContext(), ganhar3estrela, Toast.LENGTH_LONG).show();
        }
    }

}
