package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.combat.entities.SimpleEntity;
import org.lwjgl.util.vector.Vector2f;

/**
 * Every repairInterval seconds, adds a flat armor amount to the grid cell under this mount. The
 * repair then spreads outward ring by ring through neighbouring cells, up to a size-based number
 * of steps.
 */
public class yrxp_EngineeringBayFX implements EveryFrameWeaponEffectPlugin {

        //-------------------SETTINGS-----------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        //---------------------Repair variables
        float repairCount = 0f;                 //repair accumulating; purely internal
        float repairInterval = 1f;              //interval in seconds between successive attempts to repair grid cells
        int xLimit;                             //x direction grid limit; defined on first frame so only needs defining once
        int yLimit;
        //-------------------REPAIR VARIABLES
        private static final Map<WeaponAPI.WeaponSize, Float> repairSize = new HashMap<>();     //how large of an area the weapon will repair around itself
        static {
            // Step count includes the origin cell, so SMALL reaches 2 rings out, MEDIUM 3 and
            // LARGE 4.
            repairSize.put(WeaponAPI.WeaponSize.SMALL, 3f);
            repairSize.put(WeaponAPI.WeaponSize.MEDIUM, 4f);
            repairSize.put(WeaponAPI.WeaponSize.LARGE, 5f);

        }
        /**
         * Added to the cell's raw armor value, not its fraction. With repairInterval 1, LARGE adds
         * 0.3 per cell per second.
         */
        private static final Map<WeaponAPI.WeaponSize, Float> repairAmount = new HashMap<>();      //how much armor is repaired per cell on each repair attempt
        static {
            repairAmount.put(WeaponAPI.WeaponSize.SMALL, 0.05f);
            repairAmount.put(WeaponAPI.WeaponSize.MEDIUM, 0.12f);
            repairAmount.put(WeaponAPI.WeaponSize.LARGE, 0.3f);
        }
        //--------------------VARIOUS
        boolean runOnce = false;                                    //first-frame flag for initialising the grid limits
        boolean hasShownFXThisFrame = false;                        //flag for allowing functions to check whether priority FX has already been shown this frame; this is to allow other less important FX from appearing if priority ones have already shown
        List<int[]> repairedCells = new ArrayList<>();              //store all repaired cells to avoid repairing again
        //------------------FX VISUALS
        private static final Map<WeaponAPI.WeaponSize, Float> FXSize = new HashMap<>();
        static {
            FXSize.put(WeaponAPI.WeaponSize.SMALL, 20f);
            FXSize.put(WeaponAPI.WeaponSize.MEDIUM, 50f);
            FXSize.put(WeaponAPI.WeaponSize.LARGE, 100f);
        }

        @Override
        public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {

            //initialise the grid limits on the first frame
            if(!runOnce){
                runOnce = true;
                
                // Computed once on the first frame and never refreshed. Example: getRightOf 3
                // gives xLimit 7, so the bound check accepts x from 0 to 6.
                xLimit = weapon.getShip().getArmorGrid().getRightOf() * 2 + 1;
                yLimit = weapon.getShip().getArmorGrid().getAbove() * 2 + 1;
            }

            //stop functionality if game is paused
            if(engine.isPaused()){return;}
            // A disabled bay does nothing, including no glow, and keeps its timer where it was.
            if(weapon.isDisabled()) {return;}

            engine.addSmoothParticle(weapon.getLocation(), weapon.getShip().getVelocity(),
                FXSize.get(weapon.getSpec().getSize()),
                0.01f, 0.1f, new Color(0f,0.15f,0f));

            // The first attempt runs on the first unpaused, enabled frame because repairCount
            // starts at 0.
            if(repairCount > 0){
                repairCount -= amount; //count down per-frame; this creates an interval between each successive repair attempt
                return;
            } else {
                repairCount = repairInterval; //reset interval

                if (weapon.getShip() == null) return;
                if (weapon.getShip().getArmorGrid() == null) return;

                int[] armorLocation = weapon.getShip().getArmorGrid().getCellAtLocation(weapon.getLocation()); //get grid location of this weapon
                // If the mount has no grid cell under it, the whole attempt is skipped and the
                // next comes one interval later.
                if (armorLocation == null || armorLocation.length < 2) return;
                float armorPercentage = weapon.getShip().getArmorGrid().getArmorFraction(armorLocation[0], armorLocation[1]); //get armor health of this cell
                if(weapon.getSpec() == null) return;
                float repairCapacity = repairSize.get(weapon.getSpec().getSize());                  //how many cells radius from initial repaired cell this thing can repair
                // Cleared per attempt, so the same cells can be repaired again on every interval.
                repairedCells.clear(); //reset the list of repaired cells

                hasShownFXThisFrame = false; //reset this so we can see another set of FX

                // A full origin cell is not touched, but the spread below still runs from it.
                if (armorPercentage < 1) { //only do the following if armor isn't already at 100%
                    repairedCells.add(armorLocation); //add this cell to the list of repaired cells to prevent going over repairs
                    repairCell(repairCapacity, amount, engine, weapon, armorLocation); //give first armor repair
                }

                // Minus one because the origin cell used the first step.
                diffuseRepairToAdjacentCells(repairCapacity-1, amount, engine, weapon, armorLocation);
            }
        }



        /**
         * Repairs all accepted neighbours of this cell before recursing into any of them. Each
         * level passes one less step, and the call does nothing once the steps reach 0.
         */
        private void diffuseRepairToAdjacentCells(float repairCapacity, float amount, CombatEngineAPI engine, WeaponAPI weapon, int[] armorLocation){

            // Rejects a cell outside 0..xLimit-1 or 0..yLimit-1 before looking at its neighbours.
            if(armorLocation[0] <= -1 || armorLocation[1] <= -1 || armorLocation[0] >= xLimit || armorLocation[1] >= yLimit) {return;}
            else if(repairCapacity > 0){

                int[][] nextCells = { {armorLocation[0],      armorLocation[1] - 1}, //north
                                      {armorLocation[0] + 1,  armorLocation[1]},     //east
                                      {armorLocation[0] - 1,  armorLocation[1]},     //west
                                      {armorLocation[0],      armorLocation[1] + 1}};//south

                int[][] validCells = validateCells(repairCapacity, amount, engine, weapon, armorLocation, nextCells);

                //-----------ADD CELLS TO MEMORY IN A DIFFERENT LOOP HERE SO THAT NO CELL CAN UPGRADE ITSELF
                for(int[] cell : validCells){

                    if(cell[0] <= -1 || cell[1] <= -1 || cell[0] >= xLimit || cell[1] >= yLimit) {continue;} //no cells outside the grid, nor the {-1,-1} placeholders of unfilled slots
                    repairedCells.add(cell);
                    repairCell(repairCapacity, amount, engine, weapon, cell);
                }

                //-----------DO NEXT DIFFUSION LOOP HERE AFTER ALL VALID CELLS ARE BEING ACCOUNTED FOR IN THE PREVIOUS LOOP
                for(int[] cell : validCells){

                    if(cell[0] <= -1 || cell[1] <= -1 || cell[0] >= xLimit || cell[1] >= yLimit) {continue;} //no cells outside the grid, nor the {-1,-1} placeholders of unfilled slots
                    diffuseRepairToAdjacentCells(repairCapacity - 1, amount, engine, weapon, cell);
                }

            }
        }

        /**
         * Always returns four pairs. Accepted cells come first, in north, east, west, south order,
         * and unfilled slots keep {-1,-1}.
         */
        private int[][] validateCells(float repairCapacity, float amount, CombatEngineAPI engine, WeaponAPI weapon, int[] armorLocation, int[][] nextCells){

            int[][] validCells = {{-1,-1},
                                  {-1,-1},
                                  {-1,-1},
                                  {-1,-1}}; //placeholder values marking cells as invalid
            int numOfValidCells = 0; //keeps track our place in the validCells array
            boolean isUnrepairedCell = false; //flag for determining whether a given cell has already been repaired

            for(int[] cell : nextCells){

                isUnrepairedCell = true;

                for(int[] repairedCell : repairedCells){ //scan list of repaired cells for matches
                    if(cell[0] == repairedCell[0] && cell[1] == repairedCell[1]){isUnrepairedCell = false;} //if we find a match, the cell has already been repaired
                }

                if(isUnrepairedCell && (weapon.getShip().getArmorGrid().getArmorValue(armorLocation[0], armorLocation[1]) >= 0 || weapon.getShip().getArmorGrid().getArmorFraction(armorLocation[0], armorLocation[1]) >= 0)){ //store the cell in the validcells array
                    validCells[numOfValidCells][0] = cell[0];
                    validCells[numOfValidCells][1] = cell[1];
                    numOfValidCells++; //and increment our array values to the next pair
                }
            }

            return validCells;
        }

        /**
         * A full cell is left alone with no FX. Otherwise its raw armor rises by the size's flat
         * amount and one arc may show.
         */
        private void repairCell (float repairCapacity, float amount, CombatEngineAPI engine, WeaponAPI weapon, int[] armorLocation){

            float armorPercentage = weapon.getShip().getArmorGrid().getArmorFraction(armorLocation[0], armorLocation[1]);

            if(armorPercentage >= 1) {
                return;
            }	//do nothing if armor is already full

            weapon.getShip().getArmorGrid().setArmorValue(armorLocation[0], armorLocation[1], weapon.getShip().getArmorGrid().getArmorValue(armorLocation[0], armorLocation[1]) + repairAmount.get(weapon.getSpec().getSize())); //repair armor
            showRepairFX(engine, weapon);
        }

        /**
         * Random point between 5 and the size's FX radius from the mount, at any angle; only the
         * first repaired cell of an attempt triggers it.
         */
        private void showRepairFX(CombatEngineAPI engine, WeaponAPI weapon){

            if(hasShownFXThisFrame){return;} //don't double-dip on FX intensity by showing multiple times per frame
            hasShownFXThisFrame = true;

            Vector2f point = MathUtils.getPointOnCircumference(weapon.getLocation(),
                    MathUtils.getRandomNumberInRange(5f, FXSize.get(weapon.getSpec().getSize())),
                    MathUtils.getRandomNumberInRange(0f,360f)); //get random point around the weapon

            engine.spawnEmpArc(weapon.getShip(), weapon.getLocation(), null, new SimpleEntity(point),
                    DamageType.ENERGY,
                    0f, //damage
                    0f, //emp
                    100000f, // max range
                    null, // non-emp arcs don't play any impact sound
                    20f, // thickness
                    new Color(200,125,200,200), //fringe
                    new Color(100,250,100,200) //core colour
            );
        }

}
